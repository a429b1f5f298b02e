/*
 * A tree-node interface with an element-visitor hook, assignment and modification queries, and its
 * name identifier.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface NamedElement extends BashTreeNode {

    void visit(ShellElementVisitor shellVisitor);

    boolean isAssignment();

    boolean modifiesVariable();

    PsiElement getNameIdentifier();
}
