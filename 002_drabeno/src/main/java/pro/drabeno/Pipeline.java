/*
 * PSI node for a pipeline: ShellElementVisitor instances go to visitPipeline, and the two list
 * getters collect the direct ChildrenHolder and ShellCompoundElement children.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class Pipeline extends AbstractPipelineElement implements BashListContainer 
{
	public Pipeline(ASTNode node)
	{
		super(node);
	}

	public void dispatchPipeline(ShellElementVisitor shellVisitor)
	{
		shellVisitor.visitPipeline(this);
	}

	@Override
	public void accept(PsiElementVisitor visitor)
	{
		if (visitor instanceof ShellElementVisitor)
		{
			dispatchPipeline((ShellElementVisitor) visitor);
			return;
		}
		super.accept(visitor);
	}

	@Override
	public List<ChildrenHolder> getCommands()
	{
		// Both getters scan the same direct children in source order. An element that implements
		// both interfaces would appear in both lists.
		return PsiTreeUtil.getChildrenOfTypeAsList(this, ChildrenHolder.class);
	}

	@Override
	public List<ShellCompoundElement> getElements()
	{
		return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellCompoundElement.class);
	}

}
