/*
 * PSI node for a zsh try-always command. It dispatches shell visitors to the try-always callback
 * and leaves all other behaviour to its superclass.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class BashZshTryAlwaysCommand extends AbstractAssignmentElement implements OperationPair {

    public BashZshTryAlwaysCommand(ASTNode node) {
        super(node);
    }

    @Override
    public void acceptVisitor(ShellElementVisitor visitor) {
        visitor.visitZshTryAlwaysCommand (this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // Only shell visitors get the try-always callback; other visitors take the generic path.
        if (visitor instanceof ShellElementVisitor) {
            acceptVisitor((ShellElementVisitor) visitor);
        } else {
            super.accept(visitor);
        }
    }

}
