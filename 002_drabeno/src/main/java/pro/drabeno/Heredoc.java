/*
 * PSI node for a heredoc, built on BashStringLiteral. accept dispatches ShellElementVisitor
 * instances to visitHeredoc. The list getters collect the heredoc's direct statement, command and
 * parameter-expansion children, and getOpenElement finds its HEREDOC_START token.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class Heredoc extends BashStringLiteral implements ShellCompoundElement 
{
	public Heredoc(ASTNode node)
	{
		super(node);
	}

	public void dispatchHeredoc(ShellElementVisitor shellVisitor)
	{
		shellVisitor.visitHeredoc(this);
	}

	@Override
	public void accept(PsiElementVisitor visitor)
	{
		if (visitor instanceof ShellElementVisitor)
		{
			dispatchHeredoc((ShellElementVisitor) visitor);
			return;
		}
		super.accept(visitor);
	}

	@Override
	public List<ShellNode> getStatementList()
	{
		// Each list getter looks at direct children only, so an expansion nested inside a command
		// is not included in getVariableList.
		return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellNode.class);
	}

	@Override
	public List<ChildrenHolder> getCommandList()
	{
		return PsiTreeUtil.getChildrenOfTypeAsList(this, ChildrenHolder.class);
	}

	@Override
	public List<ShellParameterExpansion> getVariableList()
	{
		return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellParameterExpansion.class);
	}

	@Override
	public PsiElement getOpenElement()
	{
		// Searches the child nodes by token type rather than by PSI class; the not-null lookup
		// treats the start token as mandatory.
		return findNotNullChildByType(ShellTokenTypes.HEREDOC_START);
	}

}
