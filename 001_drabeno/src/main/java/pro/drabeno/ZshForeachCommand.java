/*
 * PSI node for a zsh foreach command that links its parts. getHeader returns the first
 * ShellVariablesHolder child, such as ZshForCommandValues, and getBody returns the first
 * ElementSource child, such as ZshForeachBody or its block subclass. Either getter returns null
 * when that part is absent.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import org.jetbrains.annotations.NotNull;

public class ZshForeachCommand extends BashCommandPsiElement implements BashCompositeElement {

    public ZshForeachCommand(@NotNull ASTNode node) {
        super(node);
    }

    @Override
    public void visitZshForeachCommand(@NotNull ShellVisitor visitor) {
        visitor.visitZshForeachCommand(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // Shell visitors go to visitZshForeachCommand, and any other visitor uses
        // BashCommandPsiElement's accept.
        if (visitor instanceof ShellVisitor) visitZshForeachCommand((ShellVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    public ShellVariablesHolder getHeader() {
        return findChildByClass(ShellVariablesHolder.class);
    }

    @Override
    public ElementSource getBody() {
        return findChildByClass(ElementSource.class);
    }

}
