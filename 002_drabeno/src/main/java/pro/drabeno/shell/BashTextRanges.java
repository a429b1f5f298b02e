/*
 * Picks the range of an element's value text, given relative to the element itself.
 */
package pro.drabeno.shell;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import pro.drabeno.BashNamedElement3;
import pro.drabeno.BashRangeNode;

public final class BashTextRanges {

    public static final TextRange getTextRangeOf(PsiElement element) {
        TextRange range;
        // A named element uses its value range when it has one. Otherwise the whole element is
        // used from offset 0; for example, a text length of 12 gives the range 0 to 12.
        if (element instanceof BashNamedElement3) {
            range = ((BashNamedElement3)element).getValueRange();
            if (range != null) {
                return range;
            }

            return new TextRange(0, ((BashNamedElement3)element).getTextLength());
        } else if (element instanceof BashRangeNode) {
            // A range node supplies its own value range, with no whole-element fallback.
            return ((BashRangeNode) element).getValueTextRange();
        } else {
            return new TextRange(0, element.getTextLength());
        }
    }
}
