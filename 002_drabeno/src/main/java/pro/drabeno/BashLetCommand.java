/*
 * PSI node for a let command. It dispatches shell visitors to the let callback and requires a
 * value-holder child.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class BashLetCommand extends Command2 implements ScopedContext {

    public BashLetCommand(ASTNode node) {
        super(node);
    }

    @Override
    public void acceptVisitor(ShellElementVisitor visitor) {
        visitor.visitLetCommand (this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ShellElementVisitor) {
            // Only shell visitors reach the let callback; the rest use default handling.
            acceptVisitor((ShellElementVisitor) visitor);
        } else {
            super.accept(visitor);
        }
    }

    @NotNull
    @Override
    public NamedValueHolder getValueHolder() {
        // Non-null by contract; the lookup fails if the parser produced no value-holder child.
        return findNotNullChildByClass(NamedValueHolder.class);
    }

}
