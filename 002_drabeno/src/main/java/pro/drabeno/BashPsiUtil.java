/*
 * Static helpers that walk up the PSI parent chain from an element to find the nearest enclosing
 * children holder or simple command statement, and that test whether an element sits under a named
 * value holder. Both upward searches check for cancellation on each step, so a long walk can still
 * be interrupted.
 */
package pro.drabeno;

import com.intellij.openapi.progress.ProgressManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;

public final class BashPsiUtil {

    public static final ChildrenHolder findChildrenHolder(PsiElement child) { 
        // The walk starts at the parent, so the element itself is never returned even if it is a
        // ChildrenHolder. Reaching the root without a match returns null.
        for (PsiElement next = child.getParent(); next != null; next = next.getParent()) {
            if (next instanceof ChildrenHolder) {
                return (ChildrenHolder) next;
            }

            ProgressManager.checkCanceled();
        }

        return null;
    }

    public static final SimpleCommandStatement findEnclosingStatement(PsiElement child) { 
        // Same walk as findChildrenHolder: the element itself is skipped, and null comes back once
        // the root is passed.
        for (PsiElement next = child.getParent(); next != null; next = next.getParent()) {
            if (next instanceof SimpleCommandStatement) {
                return (SimpleCommandStatement) next;
            }

            ProgressManager.checkCanceled();
        }

        return null;
    }

    public static final boolean isNamedValueChild(PsiElement psiElement) { 
        // A leaf token is first replaced by its parent, so for a token the test looks at its
        // grandparent. For any other element it looks at the element's own parent.
        if (psiElement instanceof LeafPsiElement) {
            psiElement = ((LeafPsiElement) psiElement).getParent();
        }

        return psiElement.getParent() instanceof NamedValueHolder;
    }
}
