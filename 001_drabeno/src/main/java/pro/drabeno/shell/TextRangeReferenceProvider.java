/*
 * Turns every text range of an injectable comment into references, collecting what
 * PathReferenceSupport creates for each range into one array. Ranges are handled in iteration
 * order and their references keep that order; a comment with no ranges yields an empty array.
 */
package pro.drabeno.shell;

import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import pro.drabeno.InjectableComment;

public final class TextRangeReferenceProvider extends PsiReferenceProvider {
    TextRangeReferenceProvider() {
    }

    public PsiReference[] getReferencesByElement(PsiElement element, ProcessingContext context) {
        // Checking for cancellation first lets a cancelled operation stop before any references
        // are built.
        ProgressManager.checkCanceled();
        // The cast requires that only InjectableComment elements reach this provider; any other
        // element throws ClassCastException.
        InjectableComment injectableComment = (InjectableComment) element;
        Iterable rangesIterable = injectableComment.getTextRanges();
        Iterable iterable = rangesIterable;
        Collection references = new ArrayList();
        Collection destination = (Collection) references;

        for (Object item : iterable) {
            TextRange textRange = (TextRange) item;
            // The references for one range are appended to the shared list, so results from
            // earlier ranges stay ahead of later ones.
            Iterable rangeReferences = (Iterable) PathReferenceSupport.createRangeReferences(element, textRange, null);
            CollectionsKt.addAll(destination, rangeReferences);
        }

        List result = (List) references;
        List listResult = result;
        Collection collection = (Collection) listResult;
        PsiReference[] referenceArray = (PsiReference[]) collection.toArray(new PsiReference[0]);
        return referenceArray;
    }
}
