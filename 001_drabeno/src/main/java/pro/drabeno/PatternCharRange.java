/*
 * PSI node for a pattern character range. Its three getters list the direct children filtered by
 * ArithmeticExpansion, NamedShellElement2 and BashElementGroup in source order. accept routes
 * shell visitors to visitPatternCharRange and other visitors to the inherited accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public class PatternCharRange extends BashBaseElement implements ShellScopeContainer {

    public PatternCharRange(@NotNull ASTNode node) {
        super(node);
    }

    public void visitPatternCharRange(@NotNull ShellVisitor visitor) {
        visitor.visitPatternCharRange(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) visitPatternCharRange((ShellVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    public List<ArithmeticExpansion> getAssignments() {
        // Each call walks the children again and returns an empty list, never null, when nothing
        // matches; a child implementing several of these types appears in every matching list.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ArithmeticExpansion.class);
    }

    @Override
    public List<NamedShellElement2> getFunctions() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, NamedShellElement2.class);
    }

    @Override
    public List<BashElementGroup> getWords() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, BashElementGroup.class);
    }

}
