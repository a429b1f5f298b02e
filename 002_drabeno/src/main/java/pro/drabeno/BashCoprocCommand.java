/*
 * PSI node for a coproc command. It dispatches shell visitors to the coproc callback and exposes
 * its statement children and an optional named declaration as its body.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BashCoprocCommand extends Command2 implements CoprocCommandElement {

    public BashCoprocCommand(ASTNode node) {
        super(node);
    }

    @Override
    public void acceptVisitor(ShellElementVisitor visitor) {
        visitor.visitCoprocCommand (this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // The type check keeps plain PSI visitors working through the superclass.
        if (visitor instanceof ShellElementVisitor) {
            acceptVisitor((ShellElementVisitor) visitor);
        } else {
            super.accept(visitor);
        }
    }

    @Override
    public List<ShellStatement> getItems() {
        // Collects direct statement children only; the list is empty when there are none.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellStatement.class);
    }

    @Nullable
    @Override
    public NamedDeclaration getBody() {
        // Null when no named declaration child exists; otherwise the first one found.
        return findChildByClass(NamedDeclaration.class);
    }

}
