/*
 * Extends word-selection growth for expandable NamedShellElements: canSelect admits only those,
 * and select adds the element's value range, converted to document offsets, to the ranges the base
 * handler already proposes.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.editorActions.ExtendWordSelectionHandlerBase;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.Nullable;

import pro.drabeno.NamedShellElement;

public final class ShellWordSelectionHandler extends ExtendWordSelectionHandlerBase {

    @Override
    public boolean canSelect(PsiElement e) {
        if (!(e instanceof NamedShellElement))
            return false;
        else
            return ((NamedShellElement) e).isExpandable();
    }

    @Nullable
    @Override
    public List<TextRange> select(PsiElement e, CharSequence editorText, int cursorOffset, Editor editor) {
        // For any other element the method returns null and adds no ranges.
        if (!(e instanceof NamedShellElement))
            return null;

        @Nullable List<TextRange> ranges = super.select(e, editorText, cursorOffset, editor);
        NamedShellElement elem = (NamedShellElement) e;

        @Nullable TextRange valueRange = elem.getValueRange();
        if (valueRange != null) {
            // getValueRange is relative to the element's start; shifting by the start offset gives
            // document offsets, so a value at 2 to 5 in an element starting at 100 becomes 102 to
            // 105.
            @Nullable TextRange shifted = valueRange.shiftRight(elem.getTextRange().getStartOffset());
            if (shifted != null) {
                if (ranges != null) {
                    ranges.add(shifted);
                } else {
                    // When the base handler gave no ranges, the list holds only the value range.
                    ranges = CollectionsKt.listOf(shifted);
                }
            }
        }

        return ranges;
    }
}
