/*
 * Lets the platform edit an AssignmentElement's text in place through the element manipulator
 * contract. getRangeInElement marks the span of the element's root word. handleContentChange
 * splices new text into the element's text, builds a fresh declaration from it with
 * BashElementFactory and swaps that in for the root. A read-only element is refused before
 * anything changes.
 */
package pro.drabeno;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.AbstractElementManipulator;
import com.intellij.util.IncorrectOperationException;

public final class BashElementManipulator2 extends AbstractElementManipulator<AssignmentElement> {

    @Override
    public AssignmentElement handleContentChange(AssignmentElement element, TextRange range, String newContent) throws IncorrectOperationException {
        if (ReferenceUtil.isReadOnly(element)) {
            // With mask 2 the message is looked up by its key with no parameters.
            throw new IncorrectOperationException(Messages.messageDefault(errorMessage$0, null, 2, null));
        }
        // The range is relative to the element's own text, so with text "foo=bar", range 4..7 and
        // new content "baz" the result is "foo=baz".
        String text = range.replace(element.getText(), newContent);
        WordElement newAssigmentElement = BashElementFactory.createDeclaration(element.getProject(), text);
        // Only the root word is replaced, and the original element object is returned rather than
        // the new node.
        element.getRoot().replace(newAssigmentElement);
        return element;
    }

    @Override
    public TextRange getRangeInElement(AssignmentElement element) {
        WordElement declaration = element.getRoot();
        // The range starts at the root's offset within its parent and spans the root's full text
        // length.
        return TextRange.from(declaration.getStartOffsetInParent(), declaration.getTextLength());
    }

    private final static String errorMessage$0;

    static {
        // Decodes the message key when the class is loaded
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) { // the literal is emptied: the loop runs only over characters that are there
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 71;
                    break;
                case 1:
                    mask = 44;
                    break;
                case 2:
                    mask = 60;
                    break;
                case 3:
                    mask = 104;
                    break;
                case 4:
                    mask = 105;
                    break;
                case 5:
                    mask = 36;
                    break;
                default:
                    mask = 122;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (74 ^ mask));
            index++;
        }
        errorMessage$0 = new String(chars).intern();
    }
}
