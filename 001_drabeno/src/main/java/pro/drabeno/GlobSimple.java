/*
 * Simple glob PSI element that inherits reference behaviour from `ReferenceSource`. Shell visitors
 * are dispatched to `visitGlobSimple` instead of the parent's `visitGlobPattern`, and any other
 * visitor gets the inherited `accept`.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class GlobSimple extends ReferenceSource implements DrabeNoMarker {
    public GlobSimple(ASTNode node) {
        super(node);
    }

    @Override
    public void visitSimpleCommandElement(ShellVisitor visitor) {
        visitor.visitGlobSimple(this);
    }

    @Override
    public void accept(PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) {
            this.visitSimpleCommandElement((ShellVisitor)visitor);
        } else {
            super.accept(visitor);
        }
    }
}
