/*
 * Condition subclass for unary tests: ShellElementVisitor instances reach visitUnaryCondition, and
 * the getters return the operand and the operator from the direct children.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class UnaryCondition extends Condition implements OwnerElement 
{
	public UnaryCondition(ASTNode node)
	{
		super(node);
	}

	@Override
	public void dispatchCondition(ShellElementVisitor shellVisitor)
	{
		shellVisitor.visitUnaryCondition(this);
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
	public ContainerElement getOperand()
	{
		// Each getter returns the first direct child of its interface type, or null, so a
		// condition missing its operand or operator gives null rather than failing.
		return findChildByClass(ContainerElement.class);
	}

	@Override
	public NamedDeclaration getOperator()
	{
		return findChildByClass(NamedDeclaration.class);
	}

}
