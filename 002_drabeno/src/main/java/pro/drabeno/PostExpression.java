/*
 * Represents a post expression node whose operand is its ExpressionNode child. A shell visitor
 * goes to visitPostExpression, and other visitors use the inherited accept; terminal status comes
 * from AbstractBashExpression.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import org.jetbrains.annotations.NotNull;

public class PostExpression extends AbstractBashExpression implements BashCompositeMarker {
    public PostExpression(@NotNull ASTNode type) {
        super(type);
    }

    @Override
    public void visit(ShellElementVisitor provider) {
        provider.visitPostExpression(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor provider) {
        if (provider instanceof ShellElementVisitor) {
            visit((ShellElementVisitor) provider);
        } else super.accept(provider);
    }

    @Override
    public ExpressionNode getWord() {
        // Returns the first ExpressionNode child, using a lookup that is not meant to yield null.
        return findNotNullChildByClass(ExpressionNode.class);
    }
}
