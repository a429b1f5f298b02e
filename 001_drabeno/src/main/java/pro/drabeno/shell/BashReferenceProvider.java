/*
 * Produces path references for an element whose parent is a statement container, limited to the
 * range that the container's settings name.
 */
package pro.drabeno.shell;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.util.ProcessingContext;

import java.util.Collection;

import pro.drabeno.StatementContainer;

public final class BashReferenceProvider extends PsiReferenceProvider {

    BashReferenceProvider() {
    }

    public PsiReference[] getReferencesByElement(PsiElement element, ProcessingContext context) {

        // Precondition: the parent must be a StatementContainer, otherwise this cast throws
        // ClassCastException.
        StatementContainer statementContainer = (StatementContainer)element.getParent();
        TextRange range = statementContainer.getSettings().getReferenceRange();

        // When the settings give no reference range, the element gets an empty array rather than
        // null.
        if (range == null) {
            return new PsiReference[0];
        }

        // PathReferenceSupport turns the range into references, which are then copied into a typed
        // array.
        Collection references = PathReferenceSupport.createRangeReferences(element, range, null);
        return (PsiReference[]) references.toArray(new PsiReference[0]);

    }
}
