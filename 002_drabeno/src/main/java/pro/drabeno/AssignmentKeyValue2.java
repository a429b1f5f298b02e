/*
 * PSI node implementing AssignmentKeyValue: accept routes ShellElementVisitor instances to
 * visitAssignmentKeyValue and hands any other visitor to the parent.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class AssignmentKeyValue2 extends BashBaseElement implements AssignmentKeyValue 
{
	public AssignmentKeyValue2(ASTNode node)
	{
		super(node);
	}

	public void dispatchAssignmentKeyValue(ShellElementVisitor shellVisitor)
	{
		shellVisitor.visitAssignmentKeyValue(this);
	}

	@Override
	public void accept(PsiElementVisitor visitor)
	{
		if (visitor instanceof ShellElementVisitor)
		{
			dispatchAssignmentKeyValue((ShellElementVisitor) visitor);
			return;
		}
		super.accept(visitor);
	}

	@Override
	public ExpressionNode getValue()
	{
		// Returns the first direct ExpressionNode child, or null if the entry has none, so callers
		// must handle a missing value.
		return findChildByClass(ExpressionNode.class);
	}

}
