/*
 * PSI node for a command substitution. It routes shell visitors to the substitution callback and
 * exposes the inner statements plus the opening and closing tokens. Nothing is cached: each getter
 * searches the node's direct children when called, so results follow the current tree.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BashCommandSubstitution extends Command2 implements CommandSubstitutionCommand {

    public BashCommandSubstitution(ASTNode node) {
        super(node);
    }

    @Override
    public void acceptVisitor(ShellElementVisitor visitor) {
        visitor.visitCommandSubstitutionCommand(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // Non-shell visitors are passed up to the default PSI accept.
        if (visitor instanceof ShellElementVisitor) {
            acceptVisitor((ShellElementVisitor) visitor);
        } else {
            super.accept(visitor);
        }
    }

    @Override
    public List<ShellStatement> getStatements() {
        // Returns an empty list, not null, when no statements are inside.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellStatement.class);
    }

    @Override
    public PsiElement getOpeningToken() {
        // The opening token is required; findNotNullChildByType fails if it is absent.
        return findNotNullChildByType(ShellTokenTypes.SUBSTITUTION_OPEN);
    }

    @Nullable
    @Override
    public PsiElement getClosingToken() {
        // The closing token is nullable, so callers must check before using it.
        return findChildByType(ShellTokenTypes.SUBSTITUTION_CLOSE);
    }
}
