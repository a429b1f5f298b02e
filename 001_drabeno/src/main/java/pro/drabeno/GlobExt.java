/*
 * Glob PSI element that routes shell visitors to `visitGlobExt` and exposes its
 * reference-providing children as nested elements.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class GlobExt extends ReferenceSource implements NestedElementContainer {
    public GlobExt(ASTNode node) {
        super(node);
    }

    @Override
    public void visitSimpleCommandElement(ShellVisitor visitor) {
        visitor.visitGlobExt(this);
    }

    /**
     * Shell visitors go through the overridden `visitSimpleCommandElement`, so they reach
     * `visitGlobExt`. Any other visitor falls back to the inherited handling.
     */
    @Override
    public void accept(PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) {
            this.visitSimpleCommandElement((ShellVisitor)visitor);
        } else {
            super.accept(visitor);
        }
    }

    /**
     * Only direct children implementing `BashRefProvider` are returned, in tree order, and the
     * list is empty when there are none.
     */
    @Override
    public List<BashRefProvider> getNestedElements() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, BashRefProvider.class);
    }
}
