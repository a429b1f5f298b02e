/*
 * Keeps a Bats run configuration's test data path in step with refactoring: when the watched
 * element is renamed or moved, or that change is undone, the path is reset to the element's new
 * location.
 */
package pro.drabeno.shell.testrunner.bats;

import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.refactoring.listeners.RefactoringElementAdapter;

public final class BatsRefactoringListener extends RefactoringElementAdapter {

    final BatsRunConfiguration configuration;

    BatsRefactoringListener(BatsRunConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    protected void elementRenamedOrMoved(PsiElement newElement) {
        // Only files the detector accepts as Bats tests update the path; other files leave it
        // unchanged, and directories are handled below.
        if (newElement instanceof PsiFile && BatsFileDetector.isTestFile((PsiFile) newElement)) {
            configuration.getOptions().setTestDataPath(((PsiFile) newElement).getVirtualFile().getPath());
        } else if (newElement instanceof PsiDirectory) {
            configuration.getOptions().setTestDataPath(((PsiDirectory) newElement).getVirtualFile().getPath());
        }
    }

    @Override
    public void undoElementMovedOrRenamed(PsiElement newElement, String oldQualifiedName) {
        elementRenamedOrMoved(newElement);
    }
}
