/*
 * Represents a command substitution node: accept sends shell visitors to their
 * subshell-substitution callback, getItems returns its child ShellBlockHolder nodes, and the two
 * delimiter getters find its SUBSHELL_START and SUBSHELL_END children.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class CommandSubstitutionSubshell extends BoundsBase implements BashRangedPsiElement
{
    public CommandSubstitutionSubshell(ASTNode astNode)
    {
        super(astNode);
    }

    @Override
    public void visit(ShellVisitor shellVisitor)
    {
        shellVisitor.visitCommandSubstitutionSubshell(this);
    }

    @Override
    public void accept(PsiElementVisitor visitor)
    {
        // Only ShellVisitor declares the typed callback, so any other visitor falls back to the
        // superclass accept.
        if (visitor instanceof ShellVisitor)
            visit((ShellVisitor) visitor);
        else
            super.accept(visitor);
    }

    @Override
    public List<ShellBlockHolder> getItems()
    {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellBlockHolder.class);
    }

    @Override
    public PsiElement getSubshellStart()
    {
        // The start child is looked up as required, while getSubshellEnd below uses the nullable
        // lookup, so callers must handle a null end.
        return findNotNullChildByType(BashElementTypes.SUBSHELL_START);
    }

    @Override
    public PsiElement getSubshellEnd()
    {
        return findChildByType(BashElementTypes.SUBSHELL_END);
    }
}
