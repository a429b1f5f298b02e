/*
 * Condition subclass for equality tests: ShellElementVisitor instances reach
 * visitEqualityCondition, and getLeftOperand returns the first BashMarkerBase child.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class EqualityCondition extends Condition implements ParameterElement 
{
	public EqualityCondition(ASTNode node)
	{
		super(node);
	}

	@Override
	public void dispatchCondition(ShellElementVisitor shellVisitor)
	{
		shellVisitor.visitEqualityCondition(this);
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
	public BashMarkerBase getLeftOperand()
	{
		// Children are searched in source order, so the first match is the left operand; the
		// not-null lookup treats that operand as mandatory.
		return findNotNullChildByClass(BashMarkerBase.class);
	}

}
