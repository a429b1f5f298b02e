/*
 * Abstract base for if-command nodes that sends shell visitors to the generic if callback.
 * Subclasses may override acceptVisitor to pick a more specific callback.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public abstract class BashIfCommandBase extends Command2 implements ShellVariableElement {

    public BashIfCommandBase(ASTNode node) {
        super(node);
    }

    @Override
    public void acceptVisitor(ShellElementVisitor visitor) {
        visitor.visitIfCommand (this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // Other visitors go to the superclass, so generic PSI walks still reach this node.
        if (visitor instanceof ShellElementVisitor) {
            acceptVisitor((ShellElementVisitor) visitor);
        } else {
            super.accept(visitor);
        }
    }

}
