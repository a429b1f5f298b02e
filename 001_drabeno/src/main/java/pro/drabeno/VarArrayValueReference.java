/*
 * PSI node for a reference to a value in an array variable. It exposes the first CommandHolder
 * child as the array name and the first BashSyntaxMarker child as the index, each null when
 * absent, and sends shell visitors to visitVarArrayValueReference.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiReference;
import org.jetbrains.annotations.NotNull;

public class VarArrayValueReference extends SimpleCommandElement implements VarArrayReferenceElement {

    public VarArrayValueReference(@NotNull ASTNode node) {
        super(node);
    }

    @Override
    public void visitSimpleCommandElement(@NotNull ShellVisitor visitor) {
        visitor.visitVarArrayValueReference(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) visitSimpleCommandElement((ShellVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    public CommandHolder getArrayName() {
        return findChildByClass(CommandHolder.class);
    }

    @Override
    public BashSyntaxMarker getIndex() {
        return findChildByClass(BashSyntaxMarker.class);
    }

    @NotNull
    @Override
    public PsiReference[] getReferences() {
        // Replaces the inherited ReferenceUtil.getReferences lookup with noReferencesFor.
        return ReferenceUtil.noReferencesFor(this);
    }

}
