/*
 * PSI element for a logical or bitwise negation expression. Its accept sends ShellVisitor
 * instances to visitLogicalBitwiseNegationExpression and passes any other visitor to the inherited
 * accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class LogicalBitwiseNegationExpressionImpl extends ExpressionElementBase implements NegationOwner {
    public LogicalBitwiseNegationExpressionImpl(final ASTNode node) {
        super(node);
    }

    @Override
    public void acceptExpressionVisitor(final ShellVisitor visitor) {
        visitor.visitLogicalBitwiseNegationExpression(this);
    }

    @Override
    public void accept(final PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) {
            this.acceptExpressionVisitor((ShellVisitor) visitor);
        } else {
            super.accept(visitor);
        }
    }
}
