/*
 * PSI node for a glob character set whose getters each filter the direct children by a single
 * interface type and return them in source order. Each getter walks the children again on every
 * call, and accept routes shell visitors to visitGlobChars while other visitors use the inherited
 * accept.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public class GlobChars extends BashBaseElement implements ShellNodeContainer {

    public GlobChars(@NotNull ASTNode node) {
        super(node);
    }

    public void visitGlobChars(@NotNull ShellVisitor visitor) {
        visitor.visitGlobChars(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) visitGlobChars((ShellVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    public List<ArithmeticExpansion> getVariables() {
        // Lists are rebuilt on every call and are empty, not null, when nothing matches, so
        // callers that loop over the result repeatedly should keep it.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ArithmeticExpansion.class);
    }

    @Override
    public List<ShellDeclarationHolder> getAssignments() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellDeclarationHolder.class);
    }

    @Override
    public List<ShellScopeHolder> getCommands() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellScopeHolder.class);
    }

    @Override
    public List<RedirectionContainer> getRedirections() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, RedirectionContainer.class);
    }

    @Override
    public List<ShellScopeContainer> getSubshells() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellScopeContainer.class);
    }

    @Override
    public List<NamedShellElement2> getPipelines() {
        // Getter names do not narrow the search: getPipelines returns every NamedShellElement2
        // child, and getCaseClauses returns every BashElementGroup child.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, NamedShellElement2.class);
    }

    @Override
    public List<BashElementGroup> getCaseClauses() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, BashElementGroup.class);
    }

}
