/*
 * Keeps a shell run configuration's script path in step with refactorings. When the referenced
 * element is renamed or moved, the listener resolves its virtual file to a local file system path.
 * It then stores that path in the configuration's options with system-independent separators.
 * Undoing the refactoring runs the same update, so the stored path follows the element back to
 * where it was.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.openapi.util.io.FileUtilRt;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.refactoring.listeners.RefactoringElementAdapter;

import java.nio.file.Path;

import org.jetbrains.annotations.NotNull;

import pro.drabeno.VfsPathUtil;

public final class ScriptPathMoveListener extends RefactoringElementAdapter {

    final ShellRunConfiguration runConfiguration;

    ScriptPathMoveListener(ShellRunConfiguration runConfiguration) {
        super();
        this.runConfiguration = runConfiguration;
    }

    @Override
    protected void elementRenamedOrMoved(@NotNull PsiElement newElement) {
        VirtualFile vf = PsiUtilCore.getVirtualFile(newElement);
        String systemPath = null;
        if (vf != null) {
            Path nioPath = VfsPathUtil.toNioPath(vf);
            systemPath = nioPath != null ? nioPath.toString() : null;
        }


        // If the element has no virtual file or no local path, the stored script path is left as
        // it was.
        if (systemPath != null) {
            runConfiguration.getOptions().setScriptPath(FileUtilRt.toSystemIndependentName(systemPath));
        }

    }

    public void undoElementMovedOrRenamed(@NotNull PsiElement newElement, String oldQualifiedName) {
        elementRenamedOrMoved(newElement);
    }

}
