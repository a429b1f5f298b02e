/*
 * Generic command node. It sends shell visitors to a per-type visit method and lists its direct
 * ShellContextHolder children.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class Command2 extends AbstractResolvableElement implements ChildrenHolder {


    public Command2(@NotNull ASTNode node) {
        super(node);
    }

    /**
     * Subclasses override this with their own visit method. Because accept calls it, they are
     * dispatched correctly.
     */
    public void acceptVisitor(@NotNull ShellElementVisitor shellVisitor) {
        shellVisitor.visitCommand(this);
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
    public List<ShellContextHolder> getContextHolderList() {
        // Only direct children are collected, in document order. Nested holders are left out.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellContextHolder.class);
    }
}
