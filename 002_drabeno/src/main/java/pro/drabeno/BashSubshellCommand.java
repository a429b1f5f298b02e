/*
 * PSI node for a subshell. It dispatches shell visitors to the subshell callback and exposes its
 * inner statements as segments, with the opening and closing tokens as first and last elements.
 * Each getter searches direct children on every call.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BashSubshellCommand extends AbstractRangedElement implements ShellSegmentProvider {

    public BashSubshellCommand(ASTNode node) {
        super(node);
    }

    @Override
    public void acceptVisitor(ShellElementVisitor visitor) {
        visitor.visitSubshellCommand (this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // The cast is safe only after the instanceof check; other visitors fall back to super.
        if (visitor instanceof ShellElementVisitor) {
            acceptVisitor((ShellElementVisitor) visitor);
        } else {
            super.accept(visitor);
        }
    }

    @NotNull
    @Override
    public List<ShellStatement> getSegments() {
        // Returns an empty list for an empty subshell body.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellStatement.class);
    }

    @NotNull
    @Override
    public PsiElement getFirstElement() {
        // The opening token must exist; the lookup fails otherwise.
        return findNotNullChildByType(ShellTokenTypes.SUBSHELL_OPEN);
    }

    @Nullable
    @Override
    public PsiElement getLastElement() {
        // The closing token may be absent, so this can return null.
        return findChildByType(ShellTokenTypes.SUBSHELL_CLOSE);
    }

}
