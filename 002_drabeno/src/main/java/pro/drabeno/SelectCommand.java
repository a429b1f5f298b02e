/*
 * Select-command node that sends shell visitors to visitSelectCommand. It returns its direct
 * children by class: one nullable child each for two classes, and a list for BashNode2.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class SelectCommand extends Command2 implements SourceNode {


    public SelectCommand(@NotNull ASTNode node) {
        super(node);
    }

    @Override
    public void acceptVisitor(@NotNull ShellElementVisitor shellVisitor) {
        shellVisitor.visitSelectCommand(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ShellElementVisitor) {
            acceptVisitor((ShellElementVisitor) visitor);
            return;
        }
        super.accept(visitor);
    }

    @Nullable
    @Override
    public BashCommand getBreakpoints() {
        // The first direct BashCommand child, or null. Later matches are ignored.
        return findChildByClass(BashCommand.class);
    }

    @Nullable
    @Override
    public BashRedirection getParseTree() {
        // The first direct BashRedirection child, or null.
        return findChildByClass(BashRedirection.class);
    }

    @NotNull
    @Override
    public List<BashNode2> getStatements() {
        // Empty when no direct child is a BashNode2.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, BashNode2.class);
    }
}
