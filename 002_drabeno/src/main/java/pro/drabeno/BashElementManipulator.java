/*
 * Lets the platform edit a BashLeafElement's text by replacing the whole element with one built
 * from the new content.
 */
package pro.drabeno;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.AbstractElementManipulator;

public final class BashElementManipulator extends AbstractElementManipulator<BashLeafElement> {
    
    public BashElementManipulator() {
    }

    @Override
    public BashLeafElement handleContentChange(BashLeafElement element, TextRange range, String newContent) {
        // The given range is not used, so newContent must be the full new text.
        return (BashLeafElement) element.replaceWithText(newContent);
    }
}
