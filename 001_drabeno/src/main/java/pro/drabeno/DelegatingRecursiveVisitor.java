/*
 * Walks a PSI subtree and passes each element to a wrapped visitor, so a non-recursive visitor
 * covers the whole tree.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiRecursiveElementWalkingVisitor;

public final class DelegatingRecursiveVisitor extends PsiRecursiveElementWalkingVisitor {
    final PsiElementVisitor delegate;

    DelegatingRecursiveVisitor(PsiElementVisitor delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public void visitElement(PsiElement element) {
        // The delegate runs first and super then descends into children, so parents are seen
        // before their descendants.
        element.accept(this.delegate);

        super.visitElement(element);
    }
}
