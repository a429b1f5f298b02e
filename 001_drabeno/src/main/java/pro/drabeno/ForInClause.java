/*
 * PSI node for a for-in clause: getWords returns the direct BashRefProvider children in source
 * order, and accept sends shell visitors to visitForClauseIn while other visitors take the
 * inherited path.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ForInClause extends ForClauseBase implements ForClauseVisitable {

    public ForInClause(@NotNull ASTNode node) {
        super(node);
    }

    @Override
    public void visitSelf(@NotNull ShellVisitor visitor) {
        visitor.visitForClauseIn(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // The instanceof check lets generic platform visitors still walk this node through the
        // superclass.
        if (visitor instanceof ShellVisitor) visitSelf((ShellVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    public List<BashRefProvider> getWords() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, BashRefProvider.class);
    }

}
