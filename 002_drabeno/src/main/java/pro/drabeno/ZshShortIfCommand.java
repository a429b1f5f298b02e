/*
 * Short zsh if-command node that sends shell visitors to visitZshShortIfCommand. It exposes two
 * required direct children.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class ZshShortIfCommand extends BashIfCommandBase implements FileEntry {


    public ZshShortIfCommand(@NotNull ASTNode node) {
        super(node);
    }

    @Override
    public void acceptVisitor(@NotNull ShellElementVisitor shellVisitor) {
        shellVisitor.visitZshShortIfCommand(this);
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
    public ChildrenHolder getCommandPart() {
        // Returns the first direct ChildrenHolder child and fails if there is none, so parsing
        // must always produce one.
        return findNotNullChildByClass(ChildrenHolder.class);
    }

    @NotNull
    @Override
    public ShellStatement getFirstWord() {
        // Returns the first direct ShellStatement child and fails when none exists.
        return findNotNullChildByClass(ShellStatement.class);
    }
}
