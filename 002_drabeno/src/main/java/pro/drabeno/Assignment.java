/*
 * PSI element for a shell assignment that looks up its name, optional index and assigned value
 * among its children, and routes shell visitors to visitAssignment.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class Assignment extends NamedElementBase implements ShellAssignmentElement {

    public Assignment(ASTNode node) {
        super(node);
    }

    @Override
    public void acceptShellVisitor(ShellElementVisitor shellVisitor) {
        shellVisitor.visitAssignment(this);
    }

    /**
     * Shell visitors get visitAssignment, and any other PsiElementVisitor falls back to the
     * superclass dispatch.
     */
    @Override
    public void accept(PsiElementVisitor visitor) {
        if (visitor instanceof ShellElementVisitor) {
            acceptShellVisitor((ShellElementVisitor) visitor);
        } else {
            super.accept(visitor);
        }

    }

    @Override
    public ShellNodeHolder getIndexElement() {
        return findChildByClass(ShellNodeHolder.class);
    }

    @Override
    public NodeListHolder getAssignedValue() {
        return findChildByClass(NodeListHolder.class);
    }

    /**
     * The index and value getters return null when their child is absent, but the name child is
     * required and findNotNullChildByClass fails if it is missing.
     */
    @Override
    public NamedDeclaration getNameElement() {
        return findNotNullChildByClass(NamedDeclaration.class);
    }

}
