/*
 * Base PSI element for glob patterns that dispatches shell visitors through the overridable
 * `visitSimpleCommandElement`. Subclasses reuse the same `accept` and change only the visitor
 * method they call.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiReference;

public class ReferenceSource extends SimpleCommandElement implements BashRefProvider {
    public ReferenceSource(ASTNode node) {
        super(node);
    }

    @Override
    public void visitSimpleCommandElement(ShellVisitor visitor) {
        visitor.visitGlobPattern(this);
    }

    @Override
    public void accept(PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) {
            this.visitSimpleCommandElement((ShellVisitor)visitor);
        } else {
            super.accept(visitor);
        }
    }

    /**
     * References are delegated to `ReferenceUtil.noReferences`, which receives this element.
     */
    @Override
    public PsiReference[] getReferences() {
        return ReferenceUtil.noReferences(this);
    }
}
