/*
 * PSI node for a case clause: accept sends ShellElementVisitor instances to visitCaseClause and
 * hands any other visitor to the parent accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class CaseClause extends BashBaseElement implements VariableElement 
{
	public CaseClause(ASTNode node)
	{
		super(node);
	}

	public void dispatchCaseClause(ShellElementVisitor shellVisitor)
	{
		shellVisitor.visitCaseClause(this);
	}

	@Override
	public void accept(PsiElementVisitor visitor)
	{
		if (visitor instanceof ShellElementVisitor)
		{
			dispatchCaseClause((ShellElementVisitor) visitor);
			// Returning here keeps a ShellElementVisitor from also going through the generic
			// parent dispatch.
			return;
		}
		super.accept(visitor);
	}

}
