/*
 * PSI node for a zsh elif clause: getChildTypes lists every direct BashElementPair child in order,
 * getContainer returns the first SymbolsOwner child, and accept routes shell visitors to
 * visitZshElifClause.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class ZshElifClause extends BashBaseElement implements ShellChildrenHolder {

    public ZshElifClause(@NotNull ASTNode node) {
        super(node);
    }

    public void visitZshElifClause(@NotNull ShellVisitor visitor) {
        visitor.visitZshElifClause(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) visitZshElifClause((ShellVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    public List<BashElementPair> getChildTypes() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, BashElementPair.class);
    }

    @Override
    public @Nullable SymbolsOwner getContainer() {
        // Nullable because the clause may have no SymbolsOwner child, so callers must check the
        // result before using it.
        return findChildByClass(SymbolsOwner.class);
    }

}
