/*
 * Represents a zsh char-to-value expression node that inherits its reference handling, keyed on
 * the child after the prefix token, from AbstractTextReferenceHostElement. It adds only dispatch
 * to visitZshCharToValueExpression for shell visitors.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import org.jetbrains.annotations.NotNull;

public class ZshCharToValueExpression extends AbstractTextReferenceHostElement implements TextReferenceOwner {
	public ZshCharToValueExpression(@NotNull ASTNode type) {
		super(type);
	}

	@Override
	public void visit(ShellElementVisitor provider) {
		provider.visitZshCharToValueExpression(this);

	}

	@Override
	public void accept(@NotNull PsiElementVisitor provider) {
		if (provider instanceof ShellElementVisitor) {
			visit((ShellElementVisitor) provider);
		} else super.accept(provider);
	}
}
