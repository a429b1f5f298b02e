/*
 * PSI element for a parenthesised expression. ShellVisitor instances go to
 * visitParenthesesExpression, and other visitors to the inherited accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ParenthesesExpressionImpl extends ExpressionElementBase implements ParenthesesExpressionElement {
    public ParenthesesExpressionImpl(ASTNode node) {
        super(node);
    }

    @Override
    public void acceptExpressionVisitor(ShellVisitor visitor) {
        visitor.visitParenthesesExpression(this);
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
    public NestedCommandContainer getExpression() {
        // Returns the first NestedCommandContainer child, or null when the parentheses are empty.
        return this.findChildByClass(NestedCommandContainer.class);
    }
}
