/*
 * PSI container for a function definition's inline argument list. It offers three views of its
 * direct children, each filtered by one interface type and returned in source order, and it routes
 * shell visitors to visitFunctionDefinitionInlineArgumentList.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public class FunctionInlineArgumentList extends BashBaseElement implements BashElementContainer {

    public FunctionInlineArgumentList(@NotNull ASTNode node) {
        super(node);
    }

    public void visitFunctionDefinitionInlineArgumentList(@NotNull ShellVisitor visitor) {
        visitor.visitFunctionDefinitionInlineArgumentList(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) visitFunctionDefinitionInlineArgumentList((ShellVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    public List<ArithmeticExpansion> getItems() {
        // Filtering is by instanceof, so a child that implements more than one of these interfaces
        // appears in each matching list, and the three lists may overlap.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ArithmeticExpansion.class);
    }

    @Override
    public List<NamedShellElement2> getStatements() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, NamedShellElement2.class);
    }

    @Override
    public List<BashElementGroup> getBlocks() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, BashElementGroup.class);
    }

}
