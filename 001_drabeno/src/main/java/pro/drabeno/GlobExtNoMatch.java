/*
 * PSI node for an extended glob no-match pattern. It reads its children in three ways: one
 * required BashRefProvider as the pattern, all BashRefProvider children as nested elements, and
 * all BashNode2 children. Shell visitors are routed to visitGlobExtNoMatch.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public class GlobExtNoMatch extends GlobElementBase implements GlobNoMatchElement {

    public GlobExtNoMatch(@NotNull ASTNode node) {
        super(node);
    }

    @Override
    public void visitSimpleCommandElement(@NotNull ShellVisitor visitor) {
        visitor.visitGlobExtNoMatch(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) visitSimpleCommandElement((ShellVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    public BashRefProvider getPattern() {
        // Returns the first BashRefProvider child and fails when there is none, so getPattern
        // equals the first entry of getNestedElements.
        return findNotNullChildByClass(BashRefProvider.class);
    }

    @Override
    public List<BashRefProvider> getNestedElements() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, BashRefProvider.class);
    }

    @Override
    public List<BashNode2> getChildNodes() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, BashNode2.class);
    }
}
