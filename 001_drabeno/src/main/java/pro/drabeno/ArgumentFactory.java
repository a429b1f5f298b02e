/*
 * Builds shell commands for a path or a string with a list of base arguments. Each `$default`
 * method fills in an omitted argument list before delegating to its instance method.
 */
package pro.drabeno;

import java.nio.file.Path;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ArgumentFactory{
    static final ArgumentFactory INSTANCE = new ArgumentFactory();

    private ArgumentFactory() {
    }

    public final ShellCommand createFromPath(Path path, List<String> baseArguments) {
        return new PathCommand(path, baseArguments);
    }

    /**
     * Bit 2 of `mask` marks the argument list as omitted. For example, mask 2 swaps `list` for an
     * empty list, while mask 0 passes the caller's list through unchanged.
     */
    public static ShellCommand createFromPath$default(ArgumentFactory argumentFactory, Path path, List<String> list, int mask, Object marker) {
        if ((mask & 2) != 0) {
            list = CollectionsKt.emptyList();
        }
        return argumentFactory.createFromPath(path, list);
    }

    public final ShellCommand createFromString(String commandPath, List<String> baseArguments) {
        return new StringCommand(commandPath, baseArguments);
    }

    public static ShellCommand createFromString$default(ArgumentFactory argumentFactory, String commandPath, List<String> list, int mask, Object marker) {
        if ((mask & 2) != 0) {
            list = CollectionsKt.emptyList();
        }
        return argumentFactory.createFromString(commandPath, list);
    }
}
