/*
 * Code vision context that enables VCS hints only on named stub shell elements.
 */
package pro.drabeno;

import com.intellij.codeInsight.hints.VcsCodeVisionLanguageContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;

import java.awt.event.MouseEvent;

public final class ShellVcsCodeVisionContext implements VcsCodeVisionLanguageContext {
    /**
     * Any other element, including null, is rejected, because instanceof is false for null.
     */
    public boolean isAccepted(PsiElement psiElement) {
        return psiElement instanceof ShellNamedStubElement;
    }

    public void handleClick(MouseEvent mouseEvent, Editor editor, PsiElement psiElement) {
    }
}
