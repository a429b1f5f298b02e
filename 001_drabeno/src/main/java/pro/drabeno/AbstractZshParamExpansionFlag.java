/*
 * Base PSI element for a zsh parameter expansion flag. Visitors go through the overridable
 * visitParamExpansionFlag, so each subclass can pick its own ShellVisitor callback. Its label is
 * the element's first character or its text.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public abstract class AbstractZshParamExpansionFlag extends BashBaseElement implements NamedShellItem {

	public AbstractZshParamExpansionFlag(ASTNode node) {
		super(node);
	}

	/**
	 * Subclasses override this to redirect dispatch. accept in every subclass calls this method,
	 * so overriding it alone changes the callback.
	 */
	public void visitParamExpansionFlag(ShellVisitor visitor) {
		visitor.visitZshParamExpansionFlag(this);
	}

	@Override
	public void accept(PsiElementVisitor visitor) {
		if (visitor instanceof ShellVisitor) visitParamExpansionFlag((ShellVisitor)visitor);
		else super.accept(visitor);
	}

	@Override
	public String getLabelText() {
		return ReferenceUtil.firstCharOrText(this);
	}

}
