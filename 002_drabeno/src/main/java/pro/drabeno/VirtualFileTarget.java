/*
 * Describes a file target by path and recursion flag, and classifies it as a directory or a plain
 * file by looking it up through the shared TargetFileResolver. The lookup uses the temporary file
 * system in unit-test mode and the local file system otherwise.
 */
package pro.drabeno;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileSystem;
import com.intellij.openapi.vfs.ex.temp.TempFileSystem;

import kotlin.NoWhenBranchMatchedException;

public interface VirtualFileTarget {
    /**
     * Interface fields are implicitly static and final, so every implementation shares this one
     * resolver.
     */
    TargetFileResolver resolver = TargetFileResolver.INSTANCE;

    String getPath();

    boolean isRecursive();

    default FileKind resolveKind(Project project) {
        VirtualFileSystem fileSystem;
        if (ApplicationManager.getApplication().isUnitTestMode()) {
            fileSystem = TempFileSystem.getInstance();
        } else {
            fileSystem = LocalFileSystem.getInstance();
        }

        boolean isDirectory;
        VirtualFile file = resolver.findFile(this, project, fileSystem);
        // A target the resolver cannot find counts as not a directory, so a missing path is
        // reported as FileKind.File.
        if (file != null) {
            isDirectory = file.isDirectory();
        } else {
            isDirectory = false;
        }

        if (isDirectory == true) {
            return FileKind.Directory;
        } else if (isDirectory == false) {
            return FileKind.File;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
