package pro.drabeno;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiRecursiveVisitor;

/**
 * Visitor that descends into the children of every visited element.
 */
public abstract class RecursiveBashElementVisitor extends ShellTreeVisitor implements PsiRecursiveVisitor {
    @Override
    public void visitElement(PsiElement element) {
        element.acceptChildren(this);
    }
}
