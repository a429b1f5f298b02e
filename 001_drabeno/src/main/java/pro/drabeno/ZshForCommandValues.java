/*
 * PSI node for the value list of a zsh for command. getVariables returns the direct
 * BashRefProvider children in source order, empty when there are none, and accept sends shell
 * visitors to visitZshForCommandValues.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ZshForCommandValues extends BashBaseElement implements ShellVariablesHolder {

    public ZshForCommandValues(@NotNull ASTNode node) {
        super(node);
    }

    public void visitZshForCommandValues(@NotNull ShellVisitor visitor) {
        visitor.visitZshForCommandValues(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) visitZshForCommandValues((ShellVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    public List<BashRefProvider> getVariables() {
        // ZshForeachCommand.getHeader finds this node through its ShellVariablesHolder type.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, BashRefProvider.class);
    }

}
