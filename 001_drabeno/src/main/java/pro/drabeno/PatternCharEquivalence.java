/*
 * PSI node for an equivalence pattern character that maps the header, body and footer roles to its
 * child of type `ArithmeticExpansion`, `NamedShellElement2` and `BashElementGroup` in turn. Shell
 * visitors go to `visitPatternCharEquivalence`, and any other visitor takes the inherited path.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class PatternCharEquivalence extends BashBaseElement implements RedirectionContainer {
    public PatternCharEquivalence(ASTNode node) {
        super(node);
    }

    public void visitPatternCharEquivalence(ShellVisitor visitor) {
        visitor.visitPatternCharEquivalence(this);
    }

    @Override
    public void accept(PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) {
            this.visitPatternCharEquivalence((ShellVisitor)visitor);
        } else {
            super.accept(visitor);
        }
    }

    @Override
    public ArithmeticExpansion getHeader() {
        return this.findChildByClass(ArithmeticExpansion.class);
    }

    @Override
    public NamedShellElement2 getBody() {
        return this.findChildByClass(NamedShellElement2.class);
    }

    @Override
    public BashElementGroup getFooter() {
        return this.findChildByClass(BashElementGroup.class);
    }
}
