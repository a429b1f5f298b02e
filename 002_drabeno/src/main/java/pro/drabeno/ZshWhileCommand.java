/*
 * WhileCommand subclass for the Zsh form: it dispatches ShellElementVisitor instances to
 * visitZshWhileCommand and reads its condition and body as direct AssignedNameElement and
 * ChildrenHolder children.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ZshWhileCommand extends WhileCommand implements ReferenceCollector 
{
	public ZshWhileCommand(ASTNode node)
	{
		super(node);
	}

	@Override
	public void acceptVisitor(ShellElementVisitor shellVisitor)
	{
		shellVisitor.visitZshWhileCommand(this);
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
		// mandatory, unlike the nullable lookup in PosixWhileCommand.
		return findNotNullChildByClass(AssignedNameElement.class);
	}

	@Override
	public ChildrenHolder getBody()
	{
		return findNotNullChildByClass(ChildrenHolder.class);
	}

}
