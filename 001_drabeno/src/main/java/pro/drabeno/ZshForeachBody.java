/*
 * PSI node for the body of a zsh foreach command, found by ZshForeachCommand.getBody through
 * ElementSource; visitZshForeachBody is the hook that accept calls and that ZshForeachBodyBlock
 * overrides.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import org.jetbrains.annotations.NotNull;

public class ZshForeachBody extends BashBaseElement implements ElementSource {

    public ZshForeachBody(@NotNull ASTNode node) {
        super(node);
    }

    public void visitZshForeachBody(@NotNull ShellVisitor visitor) {
        visitor.visitZshForeachBody(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) visitZshForeachBody((ShellVisitor) visitor);
        else super.accept(visitor);
    }

}
