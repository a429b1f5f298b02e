/*
 * Abstract base for simple command nodes: accept sends shell visitors to visitSimpleCommand
 * through acceptSimpleVisitor and leaves other visitors to the inherited accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public abstract class SimpleCommand extends SimpleCommandBase implements CommandElement
{
    public SimpleCommand(ASTNode astNode)
    {
        super(astNode);
    }

    @Override
    public void acceptSimpleVisitor(ShellVisitor shellVisitor)
    {
        // Enters the chain at visitSimpleCommand, not at the named or unnamed variants, so unless
        // a subclass overrides this method, overrides of those two variants are not invoked.
        shellVisitor.visitSimpleCommand(this);
    }

    @Override
    public void accept(PsiElementVisitor visitor)
    {
        if (visitor instanceof ShellVisitor)
            acceptSimpleVisitor((ShellVisitor) visitor);
        else
            super.accept(visitor);
    }
}
