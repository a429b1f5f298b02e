/*
 * PSI element holding the flags of a zsh parameter expansion. It routes a ShellVisitor to its
 * flags callback and exposes the flags as its NamedValue children.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class ZshParamExpansionFlags extends BashBaseElement implements ShellParameterName {

	public ZshParamExpansionFlags(ASTNode node) {
		super(node);
	}

	public void visitParamExpansionFlags(ShellVisitor visitor) {
		visitor.visitZshParamExpansionFlags(this);
	}

	@Override
	public void accept(PsiElementVisitor visitor) {
		if (visitor instanceof ShellVisitor) visitParamExpansionFlags((ShellVisitor)visitor);
		else super.accept(visitor);
	}

	@Override
	public List<NamedValue> getItems() {
		// Only direct children that implement NamedValue are returned, in source order, and the
		// list is empty when there are none.
		return PsiTreeUtil.getChildrenOfTypeAsList(this, NamedValue.class);
	}

}
