/*
 * Rewrites a text range inside an element by splicing new content into its full text and replacing
 * the element with one built from the result. No edit is refused here.
 */
package pro.drabeno;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.AbstractElementManipulator;

public final class ElementContentManipulator extends AbstractElementManipulator<ElementWithText> {
    public ElementWithText handleContentChange(ElementWithText element, TextRange range, String newContent) {
        return (ElementWithText) element.replaceWithText(range.replace(element.getText(), newContent));
    }
}
