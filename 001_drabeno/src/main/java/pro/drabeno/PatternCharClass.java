/*
 * PSI node for a pattern character class. It exposes its first ArithmeticExpansion,
 * NamedShellElement2 and BashElementGroup children, each null when absent, and routes shell
 * visitors to visitPatternCharClass.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import org.jetbrains.annotations.NotNull;

public class PatternCharClass extends BashBaseElement implements ShellDeclarationHolder {

    public PatternCharClass(@NotNull ASTNode node) {
        super(node);
    }

    public void visitPatternCharClass(@NotNull ShellVisitor visitor) {
        visitor.visitPatternCharClass(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) visitPatternCharClass((ShellVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    public ArithmeticExpansion getTarget() {
        // findChildByClass returns only the first match, so later children of the same type cannot
        // be reached through these getters.
        return findChildByClass(ArithmeticExpansion.class);
    }

    @Override
    public NamedShellElement2 getValue() {
        return findChildByClass(NamedShellElement2.class);
    }

    @Override
    public BashElementGroup getAssignment() {
        return findChildByClass(BashElementGroup.class);
    }

}
