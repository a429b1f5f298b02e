/*
 * Base PSI element for binary expressions. Operands are the direct NestedCommandContainer children
 * in source order: the left operand is the first, the right operand the second. ShellVisitor
 * instances go to visitBinaryExpression, and each subclass overrides that dispatch with its own
 * visit method.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class BinaryExpressionImpl extends ExpressionElementBase implements ShellCompositeNode {
    public BinaryExpressionImpl(ASTNode node) {
        super(node);
    }

    @Override
    public void acceptExpressionVisitor(ShellVisitor visitor) {
        visitor.visitBinaryExpression(this);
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
    public NestedCommandContainer getLeftOperand() {
        // Assumes at least one operand child; get(0) throws on an empty list.
        return this.getExpressions().get(0);
    }

    @Override
    public NestedCommandContainer getRightOperand() {
        List expressions = this.getExpressions();
        // An incomplete expression with a single operand yields a null right operand instead of
        // failing.
        return expressions.size() < 2 ? null : (NestedCommandContainer)expressions.get(1);
    }

    @Override
    public List<NestedCommandContainer> getExpressions() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, NestedCommandContainer.class);
    }
}
