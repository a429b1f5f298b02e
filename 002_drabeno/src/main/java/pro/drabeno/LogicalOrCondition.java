/*
 * Condition subclass for logical OR: ShellElementVisitor instances reach visitLogicalOrCondition,
 * and getOperands lists the BashMarkerBase children.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class LogicalOrCondition extends Condition implements LogicalOrElement 
{
	public LogicalOrCondition(ASTNode node)
	{
		super(node);
	}

	@Override
	public void dispatchCondition(ShellElementVisitor shellVisitor)
	{
		shellVisitor.visitLogicalOrCondition(this);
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
	public List<BashMarkerBase> getOperands()
	{
		// Only direct children are listed, in source order. A nested LogicalOrCondition appears as
		// one operand and is not flattened.
		return PsiTreeUtil.getChildrenOfTypeAsList(this, BashMarkerBase.class);
	}

}
