/*
 * Represents a zsh assignment expression node built on NamedExpressionBase. Its operands are the
 * direct ExpressionNode children. Shell visitors dispatch to visitZshAssignmentExpression, and
 * others use the inherited accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ZshAssignmentExpression extends NamedExpressionBase implements BashCompositeNode {
    public ZshAssignmentExpression(@NotNull ASTNode type) {
        super(type);
    }

    @Override
    public void visit(ShellElementVisitor visitor) {
        visitor.visitZshAssignmentExpression(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ShellElementVisitor) {
            visit((ShellElementVisitor) visitor);
        } else super.accept(visitor);
    }

    @Override
    @NotNull
    public List<ExpressionNode> getOperands() {
        // Only immediate children count, in source order; the list is empty when none are
        // ExpressionNodes.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ExpressionNode.class);
    }
}
