/*
 * `then`-clause PSI element that dispatches shell visitors to `visitThenClause` and lists its
 * block-holder children as entries.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class ThenClause extends BashBaseElement implements ShellElementContainer2 {
    public ThenClause(ASTNode node) {
        super(node);
    }

    public void visitThenClause(ShellVisitor visitor) {
        visitor.visitThenClause(this);
    }

    @Override
    public void accept(PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) {
            this.visitThenClause((ShellVisitor)visitor);
        } else {
            super.accept(visitor);
        }
    }

    /**
     * Only direct `ShellBlockHolder` children are listed, in source order, and the list is empty
     * when none exist.
     */
    @Override
    public List<ShellBlockHolder> getEntries() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellBlockHolder.class);
    }
}
