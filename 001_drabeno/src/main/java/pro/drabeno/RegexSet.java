/*
 * PSI node for a regular expression set. Each of its seven getters returns the direct children
 * that match one interface type, in source order and rebuilt on every call. accept sends shell
 * visitors to visitRegexSet. Getter names do not narrow the search beyond the type: getCommands,
 * for example, returns every ShellScopeContainer child.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public class RegexSet extends RegexElementBase implements ShellScope {

    public RegexSet(@NotNull ASTNode node) {
        super(node);
    }

    @Override
    public void visitRegexPattern(@NotNull ShellVisitor visitor) {
        visitor.visitRegexSet(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) visitRegexPattern((ShellVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    public List<ArithmeticExpansion> getNodes() {
        // An element that implements several of these interfaces shows up in each matching list,
        // so the lists can overlap; with no matches a list is empty rather than null.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ArithmeticExpansion.class);
    }

    @Override
    public List<ShellDeclarationHolder> getItems() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellDeclarationHolder.class);
    }

    @Override
    public List<ShellScopeHolder> getPairs() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellScopeHolder.class);
    }

    @Override
    public List<RedirectionContainer> getBlocks() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, RedirectionContainer.class);
    }

    @Override
    public List<ShellScopeContainer> getCommands() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellScopeContainer.class);
    }

    @Override
    public List<NamedShellElement2> getSegments() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, NamedShellElement2.class);
    }

    @Override
    public List<BashElementGroup> getVariables() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, BashElementGroup.class);
    }

}
