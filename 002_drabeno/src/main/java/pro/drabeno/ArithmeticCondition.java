/*
 * PSI node for an arithmetic condition: accept sends a ShellElementVisitor to
 * visitArithmeticCondition and passes any other PsiElementVisitor to the parent's accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ArithmeticCondition extends Condition implements ArithmeticMarker 
{
	public ArithmeticCondition(ASTNode node)
	{
		super(node);
	}

	@Override
	public void dispatchCondition(ShellElementVisitor shellVisitor)
	{
		shellVisitor.visitArithmeticCondition(this);
	}

	@Override
	public void accept(PsiElementVisitor visitor)
	{
		if (visitor instanceof ShellElementVisitor)
		{
			dispatchCondition((ShellElementVisitor) visitor);
			// Returning here keeps the parent accept from dispatching this node a second time.
			return;
		}
		super.accept(visitor);
	}

}
