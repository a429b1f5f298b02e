/*
 * WhileCommand subclass that overrides acceptVisitor, so ShellElementVisitor instances reach
 * visitPosixWhileCommand instead of visitWhileCommand. getBodies and getCondition read the direct
 * ShellStatement and BashCommand children.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class PosixWhileCommand extends WhileCommand implements IndexEntry 
{
	public PosixWhileCommand(ASTNode node)
	{
		super(node);
	}

	@Override
	public void acceptVisitor(ShellElementVisitor shellVisitor)
	{
		shellVisitor.visitPosixWhileCommand(this);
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
	public List<ShellStatement> getBodies()
	{
		return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellStatement.class);
	}

	@Override
	public BashCommand getCondition()
	{
		// Returns the first direct BashCommand child, or null when there is none, so callers must
		// check it before reading the condition.
		return findChildByClass(BashCommand.class);
	}

}
