/*
 * PSI node for a zsh-style if command. It overrides the base dispatch with a zsh-specific callback
 * and exposes the condition, the then block, any elif clauses and an optional else clause. The
 * condition and then block are required; the others may be empty or null.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BashZshIfCommand extends BashIfCommandBase implements ShellZshIfCommand {

    public BashZshIfCommand(ASTNode node) {
        super(node);
    }

    @Override
    public void acceptVisitor(ShellElementVisitor visitor) {
        // Replaces the generic if callback from the base class, so shell visitors see only the zsh
        // callback.
        visitor.visitZshIfCommand (this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ShellElementVisitor) {
            acceptVisitor((ShellElementVisitor) visitor);
        } else {
            super.accept(visitor);
        }
    }

    @NotNull
    @Override
    public AssignedNameElement getCondition() {
        // Fails when no condition child exists.
        return findNotNullChildByClass(AssignedNameElement.class);
    }

    @NotNull
    @Override
    public ChildrenHolder getThenBlock() {
        // The then block is required; the lookup fails if it is missing.
        return findNotNullChildByClass(ChildrenHolder.class);
    }

    @Override
    public List<ElifClauseOwner> getElifClauses() {
        // Keeps child order; empty when there are no elif clauses.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ElifClauseOwner.class);
    }

    @Nullable
    @Override
    public AssignmentOwner getElseClause() {
        // Null when the command has no else clause.
        return findChildByClass(AssignmentOwner.class);
    }

}
