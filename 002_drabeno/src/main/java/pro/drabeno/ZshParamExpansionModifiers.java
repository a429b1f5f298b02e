/*
 * PSI element for zsh parameter expansion modifiers that sends shell visitors to their dedicated
 * visit method and exposes its required modifier child.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ZshParamExpansionModifiers extends BashBaseElement implements ShellTestExpression {

    public ZshParamExpansionModifiers(ASTNode node) {
        super(node);
    }

    public void acceptZshVisitor(ShellElementVisitor shellVisitor) {
        shellVisitor.visitZshParamExpansionModifiers(this);
    }

    @Override
    public ZshParamModifier getModifierElement() {
        // findNotNullChildByClass fails instead of returning null when no ZshParamModifier child
        // exists.
        return findNotNullChildByClass(ZshParamModifier.class);
    }

    @Override
    public void accept(PsiElementVisitor visitor) {
        if (visitor instanceof ShellElementVisitor) {
            this.acceptZshVisitor((ShellElementVisitor) visitor);
            // Returning here keeps the generic super.accept fallback from also running for shell
            // visitors.
            return;
        }
        super.accept(visitor);
    }
}
