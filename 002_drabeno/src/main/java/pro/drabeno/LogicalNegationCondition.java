/*
 * Condition subclass for negation: ShellElementVisitor instances reach
 * visitLogicalNegationCondition, and getWrapped returns the negated condition.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class LogicalNegationCondition extends Condition implements NodeWrapper 
{
	public LogicalNegationCondition(ASTNode node)
	{
		super(node);
	}

	@Override
	public void dispatchCondition(ShellElementVisitor shellVisitor)
	{
		shellVisitor.visitLogicalNegationCondition(this);
	}

	@Override
	public void accept(PsiElementVisitor visitor)
	{
		if (visitor instanceof ShellElementVisitor)
		{
			dispatchCondition((ShellElementVisitor) visitor);
			return;
		}
		super.accept(visitor);
	}

	@Override
	public BashMarkerBase getWrapped()
	{
		// Returns the first direct BashMarkerBase child, or null when the negation wraps nothing
		// of that type.
		return findChildByClass(BashMarkerBase.class);
	}

}
