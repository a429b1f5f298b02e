/*
 * UntilCommand subclass for the Zsh form: it dispatches ShellElementVisitor instances to
 * visitZshUntilCommand and reads its condition and body as direct AssignedNameElement and
 * ChildrenHolder children.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ZshUntilCommand extends UntilCommand implements UntilBodyHolder 
{
	public ZshUntilCommand(ASTNode node)
	{
		super(node);
	}

	@Override
	public void acceptVisitor(ShellElementVisitor shellVisitor)
	{
		shellVisitor.visitZshUntilCommand(this);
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
	public AssignedNameElement getCondition()
	{
		// Both lookups use the not-null form, so they treat the condition and the body as
		// mandatory, unlike the nullable lookup in PosixUntilCommand.
		return findNotNullChildByClass(AssignedNameElement.class);
	}

	@Override
	public ChildrenHolder getBody()
	{
		return findNotNullChildByClass(ChildrenHolder.class);
	}

}
