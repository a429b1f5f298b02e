/*
 * Singleton that builds ShellPathAware handles from a string, from an offset path, or from a
 * ResolvedTarget plus a path. Every route ends in create, which logs paths that are not
 * directories and wraps the normalized path in ShellFileHandleImpl.
 */
package pro.drabeno.shell;

import java.nio.file.Files;
import java.nio.file.Path;

import org.jetbrains.annotations.NotNull;

import pro.drabeno.LogUtil;

public final class ShellFileFactory {

    static final ShellFileFactory INSTANCE = new ShellFileFactory();

    private static final String messagePrefix = "".intern();

    private ShellFileFactory() {}

    public ShellPathAware fromString(@NotNull ResolvedTarget contextElement, @NotNull String s) {

        return create(contextElement, Path.of(s));
    }

    public ShellPathAware fromPathWithOffset(@NotNull Path offset, int offsetModifier, @NotNull Path path) {

        final var target = ResolvedTarget.Factory.fromPath(
                offset,
                offsetModifier
        );

        return create(target, path);
    }

    public ShellPathAware create(@NotNull ResolvedTarget target, @NotNull Path path) {

        try{
            // A path that is not a directory, including one that does not exist, is only logged,
            // and the handle is still created.
            if(!Files.isDirectory(path)) {
                LogUtil.log(
                        ShellLogging.getLogger(),
                        messagePrefix + path,
                        null
                );

            }
        } catch (ShellException e) {
            throw e;
        }

        // normalize drops "." and "name/.." segments lexically, so "x/./y/../z" becomes "x/z".
        return new ShellFileHandleImpl(target, path.normalize());
    }

}
