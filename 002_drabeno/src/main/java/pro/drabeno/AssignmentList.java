/*
 * PSI node holding AssignmentKeyValue children, which getNodes collects; ShellElementVisitor
 * instances are dispatched to visitAssignmentList.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class AssignmentList extends BashBaseElement implements NodeListHolder 
{
	public AssignmentList(ASTNode node)
	{
		super(node);
	}

	public void dispatchAssignmentList(ShellElementVisitor shellVisitor)
	{
		shellVisitor.visitAssignmentList(this);
	}

	@Override
	public void accept(PsiElementVisitor visitor)
	{
		if (visitor instanceof ShellElementVisitor)
		{
			dispatchAssignmentList((ShellElementVisitor) visitor);
			return;
		}
		super.accept(visitor);
	}

	@Override
	public List<AssignmentKeyValue> getNodes()
	{
		// Only direct children are collected, in source order. Entries nested deeper in the tree
		// are skipped, and the list is empty when there are none.
		return PsiTreeUtil.getChildrenOfTypeAsList(this, AssignmentKeyValue.class);
	}

}
