/*
 * Command2 subclass for the Zsh foreach loop: ShellElementVisitor instances reach
 * visitZshForeachCommand. getScope finds a BashRedirection child, and getItems lists the BashNode2
 * children.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class ZshForeachCommand extends Command2 implements ScopeHolder2 
{
	public ZshForeachCommand(ASTNode node)
	{
		super(node);
	}

	@Override
	public void acceptVisitor(ShellElementVisitor shellVisitor)
	{
		shellVisitor.visitZshForeachCommand(this);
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
	public BashRedirection getScope()
	{
		// Returns the first direct BashRedirection child, or null when there is none.
		return findChildByClass(BashRedirection.class);
	}

	@Override
	public List<BashNode2> getItems()
	{
		// Only direct children are listed, in source order; the list is empty when the loop has
		// none.
		return PsiTreeUtil.getChildrenOfTypeAsList(this, BashNode2.class);
	}

}
