/*
 * Conditional-command node that sends shell visitors to visitConditionalCommand instead of the
 * generic command visit.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class ConditionalCommand extends Command2 implements ShellEditorFeatures {


    public ConditionalCommand(@NotNull ASTNode node) {
        super(node);
    }

    @Override
    public void acceptVisitor(@NotNull ShellElementVisitor shellVisitor) {
        shellVisitor.visitConditionalCommand(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ShellElementVisitor) {
            acceptVisitor((ShellElementVisitor) visitor);
            return;
        }
        // Visitors that are not shell visitors take the generic path.
        super.accept(visitor);
    }

}
