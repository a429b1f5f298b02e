/*
 * PSI node for an arithmetic command. It sends shell visitors to the arithmetic callback and looks
 * up its expression among its children on each call.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BashArithmeticCommand extends Command2 implements ShellArithmeticCommand {

    public BashArithmeticCommand(ASTNode node) {
        super(node);
    }

    @Override
    public void acceptVisitor(ShellElementVisitor visitor) {
        visitor.visitArithmeticCommand (this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // Only shell visitors get the specific callback; any other visitor falls back to the
        // generic PSI handling in the superclass.
        if (visitor instanceof ShellElementVisitor) {
            acceptVisitor((ShellElementVisitor) visitor);
        } else {
            super.accept(visitor);
        }
    }

    @Nullable
    @Override
    public ExpressionNode getExpression() {
        // Null when no expression child exists; with several, the first match is returned.
        return findChildByClass(ExpressionNode.class);
    }

}
