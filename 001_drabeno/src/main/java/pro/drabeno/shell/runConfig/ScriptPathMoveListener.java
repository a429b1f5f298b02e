/*
 * Refactoring listener that keeps a BashPro run configuration's script path in step with its file:
 * after a rename or move, and again on undo, the element's new location is written into the
 * configuration's options as a system-independent path.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.openapi.util.io.FileUtilRt;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.refactoring.listeners.RefactoringElementAdapter;

import java.nio.file.Path;

import pro.drabeno.PathUtil2;

public final class ScriptPathMoveListener extends RefactoringElementAdapter {
    final BashProRunConfiguration configuration;

    ScriptPathMoveListener(BashProRunConfiguration configuration) {
        this.configuration = configuration;
    }

    protected void elementRenamedOrMoved(PsiElement newElement) {
        VirtualFile virtualFile = PsiUtilCore.getVirtualFile(newElement);
        // An element with no virtual file, or one PathUtil2 cannot turn into a path, leaves the
        // stored script path unchanged.
        Path newScriptFile = virtualFile != null ? PathUtil2.toPath(virtualFile) : null;
        if (newScriptFile != null) {
            configuration.getOptions().setScriptPath(FileUtilRt.toSystemIndependentName(newScriptFile.toString()));
        }

    }

    public void undoElementMovedOrRenamed(PsiElement newElement, String oldQualifiedName) {
        elementRenamedOrMoved(newElement);
    }
}
