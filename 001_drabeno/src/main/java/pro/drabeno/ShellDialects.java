/*
 * Holds shared constants for shell dialect handling: a singleton, a language constant, a user-data
 * key typed to BashFileType2 and a fixed list of dialect settings. Both getters return the same
 * static objects on every call.
 */
package pro.drabeno;

import com.intellij.openapi.util.Key;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ShellDialects
{
    public static final ShellDialects INSTANCE;
    /** The zsh language. */
    public static final BashLanguageBase ZSH = PromptLanguages.INSTANCE;
    private static final Key<BashFileType2> KEY = Key.<BashFileType2>create("");
    /**
     * The order is fixed as Bash, GoogleStyle, POSIX, Zsh, BatsCore, and anyone iterating the list
     * sees them in that order.
     */
    private static final List<ShellSettingsEvent> DIALECTS = CollectionsKt.listOf(ShellSettingsEvent.Bash, ShellSettingsEvent.GoogleStyle, ShellSettingsEvent.POSIX, ShellSettingsEvent.Zsh, ShellSettingsEvent.BatsCore);

    private ShellDialects()
    {
    }

    public final Key<BashFileType2> getKey()
    {
        return KEY;
    }

    public final List<ShellSettingsEvent> getDialects()
    {
        return DIALECTS;
    }

    /**
     * Static initializers run in textual order, so ZSH, KEY and DIALECTS are already set when
     * INSTANCE is created here.
     */
    static
    {
        INSTANCE = new ShellDialects();
    }
}
