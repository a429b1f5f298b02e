/*
 * PSI node for a collation pattern character that answers its three scope queries by looking up a
 * child of a given type. Shell visitors are dispatched to `visitPatternCharCollation`, and other
 * visitors use the inherited `accept`.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class PatternCharCollation extends BashBaseElement implements ShellScopeHolder {
    public PatternCharCollation(ASTNode node) {
        super(node);
    }

    public void visitPatternCharCollation(ShellVisitor visitor) {
        visitor.visitPatternCharCollation(this);
    }

    @Override
    public void accept(PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) {
            this.visitPatternCharCollation((ShellVisitor)visitor);
        } else {
            super.accept(visitor);
        }
    }

    /**
     * Each scope getter depends only on the child types present under this node. A getter can find
     * nothing when the parsed text lacks that part.
     */
    @Override
    public ArithmeticExpansion getScopeFile() {
        return this.findChildByClass(ArithmeticExpansion.class);
    }

    @Override
    public NamedShellElement2 getScope() {
        return this.findChildByClass(NamedShellElement2.class);
    }

    @Override
    public BashElementGroup getScopeElement() {
        return this.findChildByClass(BashElementGroup.class);
    }
}
