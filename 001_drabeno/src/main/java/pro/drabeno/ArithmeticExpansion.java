package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

/**
 * An arithmetic expansion. Shell visitors get visitArithmeticExpansion through the hook that
 * OldArithmeticExpansion overrides; any other visitor falls back to the inherited accept.
 */
public class ArithmeticExpansion extends BashBaseElement implements ShellNode, CommandSubstitution3 {

    public ArithmeticExpansion(final ASTNode node) {
        super(node);
    }

    public void dispatchOldArithmetic(final ShellElementVisitor shellVisitor) {
        shellVisitor.visitArithmeticExpansion(this);
    }

    @Override
    public void accept(final PsiElementVisitor visitor) {
        if (visitor instanceof ShellElementVisitor) {
            dispatchOldArithmetic((ShellElementVisitor) visitor);
            return;
        }
        super.accept(visitor);
    }
}
