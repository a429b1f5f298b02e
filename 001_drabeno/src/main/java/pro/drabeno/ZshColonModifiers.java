/*
 * Zsh colon-modifier PSI node with no children API. Shell visitors are routed to
 * `visitZshColonModifiers`, and other visitors use the inherited `accept`.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ZshColonModifiers extends BashBaseElement implements BashSyntaxMarker {
    public ZshColonModifiers(ASTNode node) {
        super(node);
    }

    public void acceptVisitor(ShellVisitor visitor) {
        visitor.visitZshColonModifiers(this);
    }

    @Override
    public void accept(PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) {
            this.acceptVisitor((ShellVisitor)visitor);
        } else {
            super.accept(visitor);
        }
    }
}
