/*
 * Command node whose accept sends shell visitors to their generic-command-directive callback and
 * leaves any other visitor to the inherited accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class GenericCommandDirective extends BashNamedCommandBase implements ShellPsiProvider
{
    public GenericCommandDirective(ASTNode astNode)
    {
        super(astNode);
    }

    public void acceptDirectiveVisitor(ShellVisitor shellVisitor)
    {
        shellVisitor.visitGenericCommandDirective(this);
    }

    @Override
    public void accept(PsiElementVisitor visitor)
    {
        // The instanceof test keeps non-shell visitors working, because only ShellVisitor declares
        // visitGenericCommandDirective.
        if (visitor instanceof ShellVisitor)
            acceptDirectiveVisitor((ShellVisitor) visitor);
        else
            super.accept(visitor);
    }
}
