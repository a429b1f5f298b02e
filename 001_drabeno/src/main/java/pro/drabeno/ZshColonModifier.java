/*
 * PSI node for a zsh colon modifier. It exposes its first NestedCommandContainer child as the
 * modifier argument, or null when there is none. Shell visitors are sent to visitZshColonModifier,
 * and other visitors fall through to the inherited accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import org.jetbrains.annotations.NotNull;

public class ZshColonModifier extends BashBaseElement implements CommentElement {

    public ZshColonModifier(@NotNull ASTNode node) {
        super(node);
    }

    public void visitZshColonModifier(@NotNull ShellVisitor visitor) {
        visitor.visitZshColonModifier(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) visitZshColonModifier((ShellVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    public NestedCommandContainer getModifierArgument() {
        return findChildByClass(NestedCommandContainer.class);
    }

}
