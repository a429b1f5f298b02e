/*
 * PSI element for a comparison expression. Its accept sends ShellVisitor instances to
 * visitComparisonExpression, otherwise it falls back to the inherited accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ComparisonExpressionImpl extends BinaryExpressionImpl implements ComparisonExpression {
    public ComparisonExpressionImpl(ASTNode node) {
        super(node);
    }

    @Override
    public void acceptExpressionVisitor(ShellVisitor visitor) {
        visitor.visitComparisonExpression(this);
    }

    @Override
    public void accept(PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) {
            this.acceptExpressionVisitor((ShellVisitor)visitor);
        } else {
            super.accept(visitor);
        }
    }

    @Override
    public BashElementGroup getElementGroup() {
        // Returns the first BashElementGroup child, or null when there is none.
        return this.findChildByClass(BashElementGroup.class);
    }
}
