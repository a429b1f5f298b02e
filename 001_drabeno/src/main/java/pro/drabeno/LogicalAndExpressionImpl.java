/*
 * PSI element for a logical AND expression. Its accept sends ShellVisitor instances to
 * visitLogicalAndExpression and any other visitor to the inherited accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class LogicalAndExpressionImpl extends BinaryExpressionImpl implements BashMarker {
    public LogicalAndExpressionImpl(ASTNode node) {
        super(node);
    }

    @Override
    public void acceptExpressionVisitor(ShellVisitor visitor) {
        visitor.visitLogicalAndExpression(this);
    }

    @Override
    public void accept(PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) {
            this.acceptExpressionVisitor((ShellVisitor)visitor);
        } else {
            super.accept(visitor);
        }
    }
}
