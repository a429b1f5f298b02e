/*
 * Condition subclass that overrides the dispatch hook, so ShellElementVisitor instances reach
 * visitBinaryCondition; other visitors fall through to the parent accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class BinaryCondition extends Condition implements FunctionElement 
{
	public BinaryCondition(ASTNode node)
	{
		super(node);
	}

	@Override
	public void dispatchCondition(ShellElementVisitor shellVisitor)
	{
		// Condition's own accept would call this same override, so the dispatch does not depend on
		// which accept runs.
		shellVisitor.visitBinaryCondition(this);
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

}
