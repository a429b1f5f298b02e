/*
 * Gives path references for shell elements. The exception is an element under a CommandElement
 * that CommentUtils.isDashArgument matches against "-", which gets none.
 */
package pro.drabeno.shell;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.util.ProcessingContext;

import java.util.Collection;

import pro.drabeno.CommandElement;
import pro.drabeno.CommentUtils;

public final class ShellReferenceProvider extends PsiReferenceProvider {

    ShellReferenceProvider() {
    }

    public PsiReference[] getReferencesByElement(final PsiElement element, final ProcessingContext context) {
        PsiReference[] referenceArray;
        // Such an element gets an empty array, so PathReferenceSupport is not consulted.
        if ((element.getParent() instanceof CommandElement) && CommentUtils.isDashArgument(element, "-")) {
            referenceArray = new PsiReference[0];
        } else {
            // Every item PathReferenceSupport returns must be a PsiReference, or toArray throws
            // ArrayStoreException.
            final Collection bashFileReferenceSet = (Collection) PathReferenceSupport.getReferences(element);
            referenceArray = (PsiReference[]) bashFileReferenceSet.toArray(new PsiReference[0]);
        }

        return referenceArray;
    }
}
