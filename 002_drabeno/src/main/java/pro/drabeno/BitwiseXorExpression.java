/*
 * Represents a bitwise exclusive-or node built on BinaryExpression. A ShellElementVisitor is
 * routed to visitBitwiseExclusiveOrExpression; any other visitor falls through to the inherited
 * accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import org.jetbrains.annotations.NotNull;

public class BitwiseXorExpression extends BinaryExpression implements ShellExtension {
    public BitwiseXorExpression(ASTNode type) {
        super(type);
    }

    @Override
    public void visit(ShellElementVisitor visitor) {
        visitor.visitBitwiseExclusiveOrExpression(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ShellElementVisitor) {
            visit((ShellElementVisitor) visitor);
        } else super.accept(visitor);
    }
}
