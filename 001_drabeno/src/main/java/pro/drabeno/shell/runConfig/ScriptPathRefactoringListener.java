/*
 * Refactoring listener for a shell run configuration that rebuilds the script path and working
 * directory after the tracked element is renamed, moved or has that undone. Each relative path
 * given at construction is resolved against the element's new location with PathUtils.resolve. A
 * null relative path leaves the matching option untouched.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.openapi.util.io.FileUtilRt;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.refactoring.listeners.RefactoringElementAdapter;

import java.nio.file.Path;

import pro.drabeno.VfsPathUtil;
import pro.drabeno.PathUtils;

public final class ScriptPathRefactoringListener extends RefactoringElementAdapter {

    /**
     * Path of the script relative to the tracked element; null skips updating the script path.
     */
    final String scriptRelativePath;
    final ShellRunConfiguration configuration;
    /**
     * Working directory relative to the tracked element; null skips updating it.
     */
    final String workingDirRelative;

    ScriptPathRefactoringListener(String scriptRelativePath, ShellRunConfiguration configuration, String workingDirRelative) {
        this.scriptRelativePath = scriptRelativePath;
        this.configuration = configuration;
        this.workingDirRelative = workingDirRelative;
    }


    protected void elementRenamedOrMoved(PsiElement newElement) {
        VirtualFile virtualFile = PsiUtilCore.getVirtualFile(newElement);
        if (virtualFile != null) {
            Path newScriptFile = VfsPathUtil.toNioPath(virtualFile);
            if (newScriptFile != null) {
                String targetPath = FileUtilRt.toSystemIndependentName(newScriptFile.toString());
                // Returns before touching either option when the converted path is null.
                if (targetPath == null) {
                    return;
                }
                if (scriptRelativePath != null) {
                    // The two updates are independent: either, both or neither runs, depending on
                    // which relative paths were supplied.
                    configuration.getOptions().setScriptPath(PathUtils.INSTANCE.resolve(targetPath, scriptRelativePath));
                }
                if (workingDirRelative != null) {
                    configuration.getOptions().setWorkingDirectory(PathUtils.INSTANCE.resolve(targetPath, workingDirRelative));
                }
            }

        }
    }

    /**
     * Undo repeats the same recomputation from the element's current location rather than
     * restoring stored values.
     */
    public void undoElementMovedOrRenamed(PsiElement newElement, String oldQualifiedName) {
        elementRenamedOrMoved(newElement);
    }
}
