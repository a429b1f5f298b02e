/*
 * Base PSI visitor that classifies each visited element as a variable use or a variable
 * definition, resolves its name and passes name and element to the matching callback. Subclasses
 * must handle definitions and may override the empty use callback. Children are not visited here,
 * so the caller drives the tree walk.
 */
package pro.drabeno;

import com.intellij.openapi.progress.ProgressIndicatorProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;

public abstract class VariableVisitor extends PsiElementVisitor {
    public abstract void visitVariableDefinition(String string, PsiElement psiElement);

    public void visitVariable(String string, PsiElement psiElement) {
    }

    @Override
    public void visitElement(PsiElement psiElement) {
        // Checked before each element, so a long walk stops promptly once the running task is
        // cancelled.
        ProgressIndicatorProvider.checkCanceled();
        // References are tested first, so an element that matches both checks is reported only as
        // a use.
        if (ReferenceUtil.findVariableReference(psiElement) != null) {
            String string = ElementNameResolver.resolveName(psiElement);
            // Elements whose name cannot be resolved are skipped without a callback.
            if (string != null) {
                visitVariable(string, psiElement);
            }
        } else if (ReferenceUtil.findVariableDefinition(psiElement) != null) {
            String string = BashElementUtilKt.resolveName$default(psiElement, null, 1, null);
            if (string != null) {
                visitVariableDefinition(string, psiElement);
            }
        }
    }
}
