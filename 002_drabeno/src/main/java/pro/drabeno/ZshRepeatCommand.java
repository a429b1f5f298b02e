/*
 * Command2 subclass for the Zsh repeat loop: ShellElementVisitor instances reach
 * visitZshRepeatCommand, and other visitors go to the parent accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ZshRepeatCommand extends Command2 implements BashRootHolder 
{
	public ZshRepeatCommand(ASTNode node)
	{
		super(node);
	}

	@Override
	public void acceptVisitor(ShellElementVisitor shellVisitor)
	{
		shellVisitor.visitZshRepeatCommand(this);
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

	@Override
	public BashCommand getRootScope()
	{
		// Returns the first direct BashCommand child, or null if the repeat has none.
		return findChildByClass(BashCommand.class);
	}

}
