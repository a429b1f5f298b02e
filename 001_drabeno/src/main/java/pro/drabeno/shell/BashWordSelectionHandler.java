/*
 * Extends editor word selection for expandable Bash named elements by adding the element's name
 * range to the ranges the base handler proposes. canSelect decides which elements reach select.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.editorActions.ExtendWordSelectionHandlerBase;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import java.util.List;

import kotlin.collections.CollectionsKt;

import pro.drabeno.BashNamedElement;

public final class BashWordSelectionHandler extends ExtendWordSelectionHandlerBase {

    public boolean canSelect(PsiElement element) {
        return element instanceof BashNamedElement && ((BashNamedElement) element).isExpandable();
    }

    @Override
    public List<TextRange> select(PsiElement element, CharSequence editorText, int cursorOffset, Editor editor) {

        // Only named elements carry a name range, so any other element yields null.
        if (!(element instanceof BashNamedElement)) {
            return null;
        }

        List result = super.select(element, editorText, cursorOffset, editor);
        TextRange range = ((BashNamedElement) element).getNameRange();

        TextRange textRange = null;
        if (range != null) {
            // getNameRange is relative to the element, so it is shifted by the element's start to
            // become a file offset; e.g. an element at 120 with name range 1–4 gives 121–124.
            textRange = range.shiftRight(((BashNamedElement) element).getTextRange().getStartOffset());
        }

        TextRange rightShiftRange = textRange;
        if (rightShiftRange != null) {
            if (result != null) {
                result.add(rightShiftRange);
            }
            else {
                // When the base handler returns null, the name range becomes the only candidate.
                result = CollectionsKt.listOf(rightShiftRange);
            }
        }

        return result;
    }
}
