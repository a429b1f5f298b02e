/*
 * Resolves a list of file targets to virtual files in the local file system and hands each valid
 * one to a file selection, passing along its recursive flag. registerRoots is the public entry
 * point and only forwards to the private loop.
 */
package pro.drabeno.shell;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.List;

public final class ShellRootRegistrar {

    private static final void registerEntries(
            List<? extends pro.drabeno.VirtualFileTarget> entries,
            Project project,
            pro.drabeno.VirtualFileSelection accept) {
        for (pro.drabeno.VirtualFileTarget target : entries) {
            // Null entries are skipped rather than failing the whole list.
            if (target == null) {
                continue;
            }
            VirtualFile vFile = pro.drabeno.VirtualFileTarget.resolver.findFile(target, project, LocalFileSystem.getInstance());
            // Targets that cannot be found, or whose file is no longer valid, are dropped
            // silently.
            if (vFile != null && vFile.isValid()) {
                accept.addFile(vFile, target.isRecursive());
            }
        }
    }

    public static final void registerRoots(
            List entries,
            Project project,
            pro.drabeno.VirtualFileSelection accept) {
        ShellRootRegistrar.registerEntries(entries, project, accept);
    }
}
