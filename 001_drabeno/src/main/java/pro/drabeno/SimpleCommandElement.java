/*
 * PSI node for a simple command and base for elements such as assignments.
 * visitSimpleCommandElement is the dispatch hook that subclasses override, and references come
 * from ReferenceUtil.getReferences.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiReference;
import org.jetbrains.annotations.NotNull;

public class SimpleCommandElement extends BashBaseElement implements BashStatement {

    public SimpleCommandElement(@NotNull ASTNode node) {
        super(node);
    }

    public void visitSimpleCommandElement(@NotNull ShellVisitor visitor) {
        visitor.visitSimpleCommandElement(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) visitSimpleCommandElement((ShellVisitor) visitor);
        else super.accept(visitor);
    }

    @NotNull
    @Override
    public PsiReference[] getReferences() {
        // Subclasses can override this; VarArrayValueReference returns
        // ReferenceUtil.noReferencesFor instead.
        return ReferenceUtil.getReferences(this);
    }

}
