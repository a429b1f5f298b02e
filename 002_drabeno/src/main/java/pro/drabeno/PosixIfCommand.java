/*
 * POSIX if-command node. It serves two visitor types and exposes typed lists and single children
 * taken from its direct children.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class PosixIfCommand extends BashIfCommandBase implements PosixIfStatement {


    public PosixIfCommand(@NotNull ASTNode node) {
        super(node);
    }

    @Override
    public void acceptVisitor(@NotNull ShellElementVisitor shellVisitor) {
        shellVisitor.visitPosixIfCommand(this);
    }

    /**
     * Separate from acceptVisitor: this route serves ShellVisitor, while acceptVisitor serves the
     * PSI-based ShellElementVisitor.
     */
    @Override
    public void visit(ShellVisitor visitor) {
        visitor.visitPosixIfCommand(this);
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
    public List<BacktickElement> getSymbols() {
        // Each list getter scans only direct children and keeps document order. It returns an
        // empty list when nothing matches.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, BacktickElement.class);
    }

    @NotNull
    @Override
    public List<ShellStatement> getFragmentList() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellStatement.class);
    }

    @NotNull
    @Override
    public List<ElementModel> getRedirectList() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ElementModel.class);
    }

    @Nullable
    @Override
    public ItemListHolder getElementName() {
        // The first direct child of that class, or null when there is none.
        return findChildByClass(ItemListHolder.class);
    }

    @Nullable
    @Override
    public BashFragmentsHolder getBody() {
        // Also null when the body is absent, so callers must check.
        return findChildByClass(BashFragmentsHolder.class);
    }
}
