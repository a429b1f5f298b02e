/*
 * PSI node for an array value reference: ShellElementVisitor instances go to
 * visitArrayValueReference, and other visitors go to the parent accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ArrayValueReference extends BashBaseElement implements PsiElementProvider 
{
	public ArrayValueReference(ASTNode node)
	{
		super(node);
	}

	public void dispatchArrayValueReference(ShellElementVisitor shellVisitor)
	{
		shellVisitor.visitArrayValueReference(this);
	}

	@Override
	public void accept(PsiElementVisitor visitor)
	{
		if (visitor instanceof ShellElementVisitor)
		{
			dispatchArrayValueReference((ShellElementVisitor) visitor);
			return;
		}
		super.accept(visitor);
	}

	@Override
	public ExpressionNode getValue()
	{
		// Unlike the not-null lookups elsewhere, this returns null when there is no ExpressionNode
		// child, so callers must check it.
		return findChildByClass(ExpressionNode.class);
	}

}
