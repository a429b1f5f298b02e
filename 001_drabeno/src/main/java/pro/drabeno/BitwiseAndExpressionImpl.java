/*
 * PSI element for a bitwise AND expression. Its accept sends ShellVisitor instances to
 * visitBitwiseAndExpression and any other visitor to the inherited accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class BitwiseAndExpressionImpl extends BinaryExpressionImpl {
    public BitwiseAndExpressionImpl(ASTNode node) {
        super(node);
    }

    @Override
    public void acceptExpressionVisitor(ShellVisitor visitor) {
        visitor.visitBitwiseAndExpression(this);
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
