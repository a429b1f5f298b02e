/*
 * PSI element for the complex form of a zsh parameter expansion flag. It reuses the base label and
 * sends a ShellVisitor to its own complex-flag callback.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ZshParamExpansionFlagComplex extends AbstractZshParamExpansionFlag implements ShellPlaceholderMarker {

	public ZshParamExpansionFlagComplex(ASTNode node) {
		super(node);
	}

	@Override
	public void visitParamExpansionFlag(ShellVisitor visitor) {
		visitor.visitZshParamExpansionFlagComplex(this);
	}

	@Override
	public void accept(PsiElementVisitor visitor) {
		if (visitor instanceof ShellVisitor) visitParamExpansionFlag((ShellVisitor)visitor);
		else super.accept(visitor);
	}

}
