/*
 * PSI element for an exponent expression. Its accept sends ShellVisitor instances to
 * visitExpExpression and any other visitor to the inherited accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ExpExpressionImpl extends BinaryExpressionImpl {
    public ExpExpressionImpl(ASTNode node) {
        super(node);
    }

    @Override
    public void acceptExpressionVisitor(ShellVisitor visitor) {
        visitor.visitExpExpression(this);
    }

    @Override
    public void accept(PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) {
            this.acceptExpressionVisitor((ShellVisitor) visitor);
        } else {
            super.accept(visitor);
        }
    }
}
