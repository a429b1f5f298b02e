/*
 * PSI element for zsh parameter expansion modifiers. It routes a ShellVisitor to its modifiers
 * callback and returns its BashSyntaxMarker child as the descriptor.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ZshParamExpansionModifiers extends BashBaseElement implements BashDescriptorProvider {

	public ZshParamExpansionModifiers(ASTNode node) {
		super(node);
	}

	public void visitParamExpansionModifiers(ShellVisitor visitor) {
		visitor.visitZshParamExpansionModifiers(this);
	}

	@Override
	public void accept(PsiElementVisitor visitor) {
		if (visitor instanceof ShellVisitor) visitParamExpansionModifiers((ShellVisitor)visitor);
		else super.accept(visitor);
	}

	@Override
	public BashSyntaxMarker getDescriptor() {
		// Looks only for a child of class BashSyntaxMarker and returns the match cast to that
		// type.
		return (BashSyntaxMarker)findNotNullChildByClass(BashSyntaxMarker.class);
	}

}
