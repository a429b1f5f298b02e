/*
 * Abstract base for while loops built on Command2. Its acceptVisitor sends ShellElementVisitor
 * instances to visitWhileCommand unless a subclass overrides it; other visitors go to the parent
 * accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public abstract class WhileCommand extends Command2 implements BashNodeMarker2 
{
	public WhileCommand(ASTNode node)
	{
		super(node);
	}

	@Override
	public void acceptVisitor(ShellElementVisitor shellVisitor)
	{
		shellVisitor.visitWhileCommand(this);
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
