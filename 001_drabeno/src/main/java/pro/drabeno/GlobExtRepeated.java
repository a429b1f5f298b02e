/*
 * PSI node for an extended glob repetition that has no accessors of its own; accept sends shell
 * visitors to visitGlobExtRepeated and hands any other visitor to the inherited accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import org.jetbrains.annotations.NotNull;

public class GlobExtRepeated extends BashBaseElement implements GlobRepeatElement {

    public GlobExtRepeated(@NotNull ASTNode node) {
        super(node);
    }

    public void visitGlobExtRepeated(@NotNull ShellVisitor visitor) {
        visitor.visitGlobExtRepeated(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) visitGlobExtRepeated((ShellVisitor) visitor);
        else super.accept(visitor);
    }

}
