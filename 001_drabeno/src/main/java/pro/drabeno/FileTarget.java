/*
 * A path-based target that resolves to a local virtual file through PathResolver and classifies it
 * as a file or a directory.
 */
package pro.drabeno;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

public interface FileTarget {
    public String getPath();

    public boolean isRecursive();

    default ItemKind getKind(Project project) {
        VirtualFile file = getFile(project);
        // A path that resolves to nothing is reported as a File, not a Directory.
        return (file != null && file.isDirectory()) ? ItemKind.Directory : ItemKind.File;
    }

    default VirtualFile getFile(Project project) {
        return LocalFileSystem.getInstance().findFileByPath(PathResolver.INSTANCE.resolvePath(project, getPath()));
    }
}
