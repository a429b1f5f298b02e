package pro.drabeno.shell;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.List;

public final class ShellRootRegistrar {

    private static final void registerEntries(
            List<? extends pro.drabeno.FileTarget> entries,
            Project project,
            pro.drabeno.VirtualFileSelection accept) {
        for (pro.drabeno.FileTarget target : entries) {
            if (target == null) {
                continue;
            }
            VirtualFile vFile = target.findFile(project);
            if (vFile != null && vFile.isValid()) {
                accept.add2(vFile, target.isRecursive());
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
