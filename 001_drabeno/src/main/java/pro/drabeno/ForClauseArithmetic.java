/*
 * PSI node for an arithmetic for clause that lists its NestedCommandContainer children in source
 * order and sends shell visitors to visitForClauseArithmetic, falling back to the inherited accept
 * otherwise.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ForClauseArithmetic extends ForClauseBase implements BashItemsHolder {

    public ForClauseArithmetic(@NotNull ASTNode node) {
        super(node);
    }

    @Override
    public void visitSelf(@NotNull ShellVisitor visitor) {
        visitor.visitForClauseArithmetic(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) visitSelf((ShellVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    public List<NestedCommandContainer> getEntries() {
        // Only direct children are collected, and the list is empty rather than null when none
        // match.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, NestedCommandContainer.class);
    }

}
