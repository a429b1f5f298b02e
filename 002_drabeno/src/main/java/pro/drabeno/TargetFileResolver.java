package pro.drabeno;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileSystem;

/** Finds the file a script-library row names: its path, resolved against the project's folder, in the file system. */
public final class TargetFileResolver {
    public static final TargetFileResolver INSTANCE = new TargetFileResolver();

    private TargetFileResolver() {
    }

    public VirtualFile findFile(VirtualFileTarget target, Project project, VirtualFileSystem fileSystem) {
        return fileSystem.findFileByPath(PathUtilsKt.toSystemPath(target.getPath(), project, '/'));
    }
}
