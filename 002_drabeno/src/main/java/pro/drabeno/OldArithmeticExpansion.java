/*
 * ArithmeticExpansion subclass whose dispatch hook routes ShellElementVisitor instances to
 * visitOldArithmeticExpansion; other visitors go to the parent accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class OldArithmeticExpansion extends ArithmeticExpansion implements ShellElementMarker 
{
	public OldArithmeticExpansion(ASTNode node)
	{
		super(node);
	}

	@Override
	public void dispatchOldArithmetic(ShellElementVisitor shellVisitor)
	{
		// Because this overrides the inherited hook, a dispatch through ArithmeticExpansion also
		// lands here for this node.
		shellVisitor.visitOldArithmeticExpansion(this);
	}

	@Override
	public void accept(PsiElementVisitor visitor)
	{
		if (visitor instanceof ShellElementVisitor)
		{
			dispatchOldArithmetic((ShellElementVisitor) visitor);
			return;
		}
		super.accept(visitor);
	}

}
