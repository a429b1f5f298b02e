/*
 * Gives an assignment node a pair view. The first part is its first ASSIGNED_NAME child. The
 * second part is its last ASSIGNED_NAME child, but only when the leaf found by
 * getPrevNonWhitespaceLeaf before that child is a PAIR_SEPARATOR token.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractAssignmentElement extends Command2 implements OperationPair {

    public AbstractAssignmentElement(@NotNull ASTNode node) {
        super(node);
    }

    @Nullable
    @Override
    public AssignedNameElement getFirstPart() {
        // Null when the node has no ASSIGNED_NAME child.
        return (AssignedNameElement) findChildByType(ShellTokenTypes.ASSIGNED_NAME);
    }

    @Nullable
    @Override
    public AssignedNameElement getSecondPart() {
        // The last ASSIGNED_NAME child, when a pair separator stands before it.
        AssignedNameElement lastPart = (AssignedNameElement) findLastChildByType(ShellTokenTypes.ASSIGNED_NAME);
        if (lastPart == null) {
            return null;
        }
        PsiElement prevNonWhitespaceLeaf = PsiTreeHelperKt.getPrevNonWhitespaceLeaf(lastPart);
        // the last part is only returned when a pair separator precedes it
        Boolean separatorCheck = prevNonWhitespaceLeaf != null
                ? Boolean.valueOf(PsiTreeHelper2.isOfType(prevNonWhitespaceLeaf, ShellTokenTypes.PAIR_SEPARATOR))
                : null;
        // A null previous leaf makes separatorCheck null, which also yields null. For a lone name
        // with no separator before it, both getters find the same child, and this returns null, so
        // the pair has no second part.
        return Boolean.TRUE.equals(separatorCheck) ? lastPart : null;
    }
}
