/*
 * Block form of a zsh foreach body. It overrides the visit hook so shell visitors reach
 * visitZshForeachBodyBlock instead of visitZshForeachBody, and getItem returns its required
 * BashElementPair child.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import org.jetbrains.annotations.NotNull;

public class ZshForeachBodyBlock extends ZshForeachBody implements SingleItemProvider {

    public ZshForeachBodyBlock(@NotNull ASTNode node) {
        super(node);
    }

    @Override
    public void visitZshForeachBody(@NotNull ShellVisitor visitor) {
        visitor.visitZshForeachBodyBlock(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) visitZshForeachBody((ShellVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    public BashElementPair getItem() {
        // Fails instead of returning null when the BashElementPair child is missing.
        return findNotNullChildByClass(BashElementPair.class);
    }

}
