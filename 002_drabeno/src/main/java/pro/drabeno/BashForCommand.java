/*
 * PSI node for a for loop. It dispatches shell visitors to the for callback and offers typed
 * getters for its parts, each of which searches direct children by class on every call. Any part
 * may be missing, so every single-child getter can return null; getNodes gathers all children of
 * one node type.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BashForCommand extends Command2 implements BashContainer {
    public BashForCommand(ASTNode node) {
        super(node);
    }

    @Override
    public void acceptVisitor(ShellElementVisitor visitor) {
        visitor.visitForCommand (this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // Non-shell visitors take the generic path in the superclass.
        if (visitor instanceof ShellElementVisitor) {
            acceptVisitor((ShellElementVisitor) visitor);
        } else {
            super.accept(visitor);
        }
    }

    @Nullable
    @Override
    public ShellStatement getExpansion() {
        // Returns the first direct statement child, or null when there is none.
        return findChildByClass(ShellStatement.class);
    }

    @Nullable
    @Override
    public BashCommand getCommand() {
        // Null when no command child is present.
        return findChildByClass(BashCommand.class);
    }

    @Nullable
    @Override
    public BashWordList getWordList() {
        // Null when the loop has no word list child.
        return findChildByClass(BashWordList.class);
    }

    @Nullable
    @Override
    public BashRedirection getRedirection() {
        // Only the first redirection child is returned; any others are ignored here.
        return findChildByClass(BashRedirection.class);
    }

    @NotNull
    @Override
    public List<BashNode2> getNodes() {
        // Never null; the list is empty when no matching children exist.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, BashNode2.class);
    }
}
