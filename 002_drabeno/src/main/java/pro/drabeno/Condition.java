package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

/**
 * Base for conditions. Subclasses override dispatchCondition, so visitCondition is reached only
 * for those that don't.
 */
public abstract class Condition extends BashBaseElement implements BashMarkerBase 
{
	public Condition(ASTNode node)
	{
		super(node);
	}

	public void dispatchCondition(ShellElementVisitor shellVisitor)
	{
		shellVisitor.visitCondition(this);
	}

	@Override
	public void accept(PsiElementVisitor visitor)
	{
		if (visitor instanceof ShellElementVisitor)
		{
			dispatchCondition((ShellElementVisitor) visitor);
			// Stops here so a shell visitor is not also given the generic PSI visit.
			return;
		}
		super.accept(visitor);
	}

	/**
	 * The hook of the other PSI family's visitor: subclasses that dispatch through ShellVisitor override it.
	 */
	public void acceptConditionVisitor(ShellVisitor shellVisitor)
	{
		shellVisitor.visitCondition(this);
	}

}
