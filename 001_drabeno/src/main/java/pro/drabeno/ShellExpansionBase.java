/*
 * Redirection PSI element that sends shell visitors to `visitRedirection` and exposes its target
 * as an expandable child. Other visitors fall back to the inherited `accept`.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ShellExpansionBase extends BashBaseElement implements ShellChildElement {
    public ShellExpansionBase(ASTNode node) {
        super(node);
    }

    public void visitRedirection(ShellVisitor visitor) {
        visitor.visitRedirection(this);
    }

    @Override
    public void accept(PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) {
            this.visitRedirection((ShellVisitor)visitor);
        } else {
            super.accept(visitor);
        }
    }

    @Override
    public ExpandableElement getRedirectTarget() {
        return this.findChildByClass(ExpandableElement.class);
    }
}
