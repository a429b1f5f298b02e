/*
 * Subshell expansion node. It names SUBSHELL_START and SUBSHELL_END as the delimiters, so the
 * inherited inner range falls between them. It also lists its direct ShellStatement children.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class SubshellExpansion extends AbstractExpansionElement implements ShellElement {
    public SubshellExpansion(@NotNull ASTNode node) {
        super(node);
    }

    @Override
    public void acceptVisitor(@NotNull ShellElementVisitor shellVisitor) {
        shellVisitor.visitSubshellExpansion(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ShellElementVisitor) {
            acceptVisitor((ShellElementVisitor) visitor);
            return;
        }
        super.accept(visitor);
    }

    @NotNull
    @Override
    public List<ShellStatement> getChildNodes() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellStatement.class);
    }

    @NotNull
    @Override
    public PsiElement getOpeningToken() {
        // Fails rather than returning null when the node has no SUBSHELL_START child. This keeps
        // the inherited getStartElement non-null.
        return findNotNullChildByType(ShellTokenTypes.SUBSHELL_START);
    }

    @Nullable
    @Override
    public PsiElement getClosingToken() {
        // Null for an unterminated subshell. The inner range then runs to the end of the element.
        return findChildByType(ShellTokenTypes.SUBSHELL_END);
    }
}
