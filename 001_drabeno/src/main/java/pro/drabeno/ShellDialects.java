package pro.drabeno;

import com.intellij.openapi.util.Key;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ShellDialects
{
    public static final ShellDialects INSTANCE;
    private static final Key<BashFileType2> KEY = Key.<BashFileType2>create("");
    private static final List<ShellDialect> DIALECTS = CollectionsKt.listOf(ShellDialect.Bash, ShellDialect.GoogleStyle, ShellDialect.POSIX, ShellDialect.Zsh, ShellDialect.BatsCore);

    private ShellDialects()
    {
    }

    public final Key<BashFileType2> getKey()
    {
        return KEY;
    }

    public final List<ShellDialect> getDialects()
    {
        return DIALECTS;
    }

    static
    {
        INSTANCE = new ShellDialects();
    }
}
