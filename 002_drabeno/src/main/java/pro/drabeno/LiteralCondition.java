/*
 * Condition node for a literal test that reports itself to shell visitors through the
 * dispatchCondition override shared by condition types.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import pro.drabeno.shell.ShellException;

public class LiteralCondition extends Condition implements BashElementMarker2 {
    public LiteralCondition(ASTNode node) {
        super(node);
    }

    @Override
    public void dispatchCondition(ShellElementVisitor shellVisitor) {
        shellVisitor.visitLiteralCondition(this);
    }

    @Override
    public void accept(PsiElementVisitor visitor) {
        try {
            // Shell visitors stop after dispatchCondition; all other visitors reach Condition's
            // accept, and a ShellException raised during dispatch is rethrown as is.
            if (visitor instanceof ShellElementVisitor) {
                dispatchCondition((ShellElementVisitor) visitor);
                return;
            }
        } catch (ShellException e) {
            throw unwrapShellError(e);
        }

        super.accept(visitor);
    }

    private static ShellException unwrapShellError(ShellException e) { return e; }
}
