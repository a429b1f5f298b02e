/*
 * Represents a logical xor expression node that exposes its operands as its direct ExpressionNode
 * children. A ShellElementVisitor dispatches to visitLogicalXorExpression, and other visitors use
 * the inherited accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public class LogicalXorExpression extends BaseExpression implements ContainerNode2 {
    public LogicalXorExpression(@NotNull ASTNode type) {
        super(type);
    }

    @Override
    public void visit(ShellElementVisitor visitor) {
        visitor.visitLogicalXorExpression(this);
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
        // Only direct children are collected, in source order, so operands nested deeper are left
        // out; with no such children the list is empty.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ExpressionNode.class);
    }
}
