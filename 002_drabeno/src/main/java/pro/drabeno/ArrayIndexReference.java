/*
 * Element for an array index reference that sends shell visitors to their own callback and exposes
 * its expression child.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import pro.drabeno.shell.ShellException;

public class ArrayIndexReference extends BashBaseElement implements ShellNodeHolder {
    public ArrayIndexReference(ASTNode node) {
        super(node);
    }

    public void acceptShellVisitor(ShellElementVisitor shellVisitor) {
        shellVisitor.visitArrayIndexReference(this);
    }

    @Override
    public void accept(PsiElementVisitor visitor) {
        // A ShellElementVisitor gets only visitArrayIndexReference and returns early, so it never
        // also sees the generic accept; any other visitor falls through to super.accept.
        try {
            if (visitor instanceof ShellElementVisitor) {
                acceptShellVisitor((ShellElementVisitor) visitor);
                return;
            }
        } catch (ShellException e) {
            throw unwrapShellError(e);
        }

        super.accept(visitor);
    }

    @Override
    public ExpressionNode getShellNode() {
        return findChildByClass(ExpressionNode.class);
    }

    private static ShellException unwrapShellError(ShellException e) { return e; }
}
