/*
 * PSI element for a zsh foreach body written as a command list. A ShellVisitor gets its
 * command-list callback, and any other visitor goes to the superclass accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ZshForeachBodyCommandList extends ZshForeachBody implements ConfigurableItem {

    public ZshForeachBodyCommandList(ASTNode node) {
        super(node);
    }

    @Override
    public void visitZshForeachBody(ShellVisitor visitor) {
        visitor.visitZshForeachBodyCommandList(this);
    }

    @Override
    public void accept(PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) visitZshForeachBody((ShellVisitor) visitor);
        else super.accept(visitor);
    }
}
