/*
 * PSI node for an array reference: accept routes ShellElementVisitor instances to
 * visitArrayReference, and the two getters read the array name and the index from the node's
 * direct children.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ArrayReference extends BashBaseElement implements ContainerElement 
{
	public ArrayReference(ASTNode node)
	{
		super(node);
	}

	public void dispatchArrayReference(ShellElementVisitor shellVisitor)
	{
		shellVisitor.visitArrayReference(this);
	}

	@Override
	public void accept(PsiElementVisitor visitor)
	{
		if (visitor instanceof ShellElementVisitor)
		{
			dispatchArrayReference((ShellElementVisitor) visitor);
			return;
		}
		super.accept(visitor);
	}

	@Override
	public NamedDeclaration getArrayName()
	{
		// Takes the first direct NamedDeclaration child, and the not-null lookup treats that child
		// as mandatory.
		return findNotNullChildByClass(NamedDeclaration.class);
	}

	@Override
	public ShellNodeHolder getIndex()
	{
		return findNotNullChildByClass(ShellNodeHolder.class);
	}

}
