/*
 * Base for simple-command nodes that sends visitors to visitSimpleCommand.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractSimpleCommand extends Command2 implements SimpleCommandStatement {

    public AbstractSimpleCommand(@NotNull ASTNode node) {
        super(node);
    }

    @Override
    public void acceptVisitor(@NotNull ShellElementVisitor shellVisitor) {
        shellVisitor.visitSimpleCommand(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ShellElementVisitor) {
            // Returns here so that a shell visitor gets only the simple-command callback.
            acceptVisitor((ShellElementVisitor) visitor);
            return;
        }
        // Other visitors fall through to the generic element dispatch.
        super.accept(visitor);
    }
}
