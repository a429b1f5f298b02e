/*
 * Base PSI element for a for clause. ShellVisitor instances reach visitForClause through
 * visitSelf, and other visitors go to the inherited accept. The resolve scope comes from
 * ReferenceUtil.getSearchScope.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.search.GlobalSearchScope;

public abstract class ForClauseBase extends BashBaseElement implements ResolveScoped {
    public ForClauseBase(ASTNode node) {
        super(node);
    }

    public void visitSelf(final ShellVisitor visitor) {
        visitor.visitForClause(this);
    }

    @Override
    public void accept(PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) {
            this.visitSelf((ShellVisitor)visitor);
        } else {
            super.accept(visitor);
        }
    }

    @Override
    public GlobalSearchScope getResolveScope() {
        return ReferenceUtil.getSearchScope(this);
    }
}
