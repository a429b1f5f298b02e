/*
 * Resolved target with a base directory used to make relative paths absolute.
 */
package pro.drabeno.shell;

import java.nio.file.Path;

public interface ShellPathAware extends ResolvedTarget {

    ShellFileFactory DEFAULT_VALUE = ShellFileFactory.INSTANCE;

    Path getBaseDirectory();

    default Path getAbsolutePath() {
        // Absolute paths are returned unchanged. Relative ones are resolved against the base and
        // normalized, so base /a/b with ../c gives /a/c.
        return getPath().isAbsolute() ? getPath() : getBaseDirectory().resolve(getPath()).normalize();
    }
}
