/*
 * PSI node for a simple named command. It dispatches shell visitors to the simple-command callback
 * and exposes its direct model-element children and a required value holder.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BashSimpleCommand extends AbstractSimpleCommand implements ShellModelView {

    public BashSimpleCommand(ASTNode node) {
        super(node);
    }

    @Override
    public void acceptVisitor(ShellElementVisitor visitor) {
        // Calls the named-command callback rather than a generic command one.
        visitor.visitSimpleNamedCommand (this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ShellElementVisitor) {
            acceptVisitor((ShellElementVisitor) visitor);
        } else {
            super.accept(visitor);
        }
    }

    @Override
    public List<ShellModelElement> getModelElements() {
        // Direct children only; an empty list means no model elements.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellModelElement.class);
    }

    @NotNull
    @Override
    public NamedValueHolder getValueHolder() {
        // Unlike a nullable holder, this lookup fails when the child is absent, so a parsed
        // command always has one.
        return findNotNullChildByClass(NamedValueHolder.class);
    }

}
