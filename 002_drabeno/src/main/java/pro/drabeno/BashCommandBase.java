/*
 * Abstract base for simple-command nodes that have no value holder and expose their direct
 * model-element children.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public abstract class BashCommandBase extends AbstractSimpleCommand {

    public BashCommandBase(ASTNode node) {
        super(node);
    }

    @Nullable
    @Override
    public NamedValueHolder getValueHolder() {
        // Always null at this level, so callers must handle a missing holder.
        return null;
    }

    @Override
    public List<ShellModelElement> getModelElements() {
        // Only direct children are scanned, not deeper descendants.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellModelElement.class);
    }

}
