/*
 * PSI element for the simple form of a zsh parameter expansion flag. It reuses the base label and
 * sends a ShellVisitor to its own simple-flag callback.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ZshParamExpansionFlagSimple extends AbstractZshParamExpansionFlag implements Annotated {

	public ZshParamExpansionFlagSimple(ASTNode node) {
		super(node);
	}

	@Override
	public void visitParamExpansionFlag(ShellVisitor visitor) {
		// Replaces the base dispatch, so visiting this element never calls the generic flag
		// callback.
		visitor.visitZshParamExpansionFlagSimple(this);
	}

	@Override
	public void accept(PsiElementVisitor visitor) {
		if (visitor instanceof ShellVisitor) visitParamExpansionFlag((ShellVisitor)visitor);
		else super.accept(visitor);
	}

}
