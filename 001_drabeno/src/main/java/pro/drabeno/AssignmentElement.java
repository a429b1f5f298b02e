/*
 * PSI element for a shell assignment. Its name word is the root, an optional ArrayIndexReference
 * child is its scope and an optional BashArrayContainer child is its body. Shell visitors are
 * routed to visitAssignment. Naming, operator lookup and reference handling come from
 * NamedShellElementBase, which builds them on getRoot and getScope.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import org.jetbrains.annotations.NotNull;

public class AssignmentElement extends NamedShellElementBase implements ShellBlockElement, ElementReplacer, ShellNamedDeclaration {

    public AssignmentElement(@NotNull ASTNode node) {
        super(node);
    }

    /** An assignment is a declaration as the parser gives it, never one processed since. */
    @Override
    public boolean isProcessed() {
        return false;
    }

    @Override
    public void visitSimpleCommandElement(@NotNull ShellVisitor visitor) {
        visitor.visitAssignment(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) visitSimpleCommandElement((ShellVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    public ArrayIndexReference getScope() {
        return findChildByClass(ArrayIndexReference.class);
    }

    @Override
    public BashArrayContainer getBody() {
        return findChildByClass(BashArrayContainer.class);
    }

    @Override
    public @NotNull WordElement getRoot() {
        // Fails instead of returning null when no WordElement child exists, so the base class can
        // dereference the root directly.
        return findNotNullChildByClass(WordElement.class);
    }

}
