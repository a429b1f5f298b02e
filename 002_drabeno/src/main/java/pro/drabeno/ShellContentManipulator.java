/*
 * Lets the IDE change the name part of a NamedLeafPsiElement by splicing new text into the
 * element's full text and replacing the element.
 */
package pro.drabeno;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.AbstractElementManipulator;

public final class ShellContentManipulator extends AbstractElementManipulator<NamedLeafPsiElement> {
    @Override
    public TextRange getRangeInElement(NamedLeafPsiElement serviceValue) {
        return serviceValue.getNameRange();
    }

    @Override
    public NamedLeafPsiElement handleContentChange(NamedLeafPsiElement serviceValue, TextRange rangeInElement, String newContent) {
        String oldName = serviceValue.getText();
        // The range is relative to the element's own text: with text "$foo", range 1..4 and new
        // content "bar", the result is "$" + "bar" + "" = "$bar"; offsets beyond the text make
        // substring throw.
        String newName = oldName.substring(0, rangeInElement.getStartOffset()) + newContent + oldName.substring(rangeInElement.getEndOffset());
        // The element returned by replaceWithText is cast to NamedLeafPsiElement and returned in
        // place of the original.
        return (NamedLeafPsiElement) (Object) serviceValue.replaceWithText(newName);
    }
}
