/*
 * Abstract base for until loops built on Command2. Its acceptVisitor sends ShellElementVisitor
 * instances to visitUntilCommand unless a subclass overrides it, and other visitors go to the
 * parent accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public abstract class UntilCommand extends Command2 implements ShellPipelineElement 
{
	public UntilCommand(ASTNode node)
	{
		super(node);
	}

	@Override
	public void acceptVisitor(ShellElementVisitor shellVisitor)
	{
		shellVisitor.visitUntilCommand(this);
	}

	@Override
	public void accept(PsiElementVisitor visitor)
	{
		if (visitor instanceof ShellElementVisitor)
		{
			acceptVisitor((ShellElementVisitor) visitor);
			return;
		}
		super.accept(visitor);
	}

}
