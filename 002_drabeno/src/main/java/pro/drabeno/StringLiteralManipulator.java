/*
 * Element manipulator that rewrites part of a NamedElement's text. handleContentChange throws
 * IncorrectOperationException for elements that ReferenceUtil reports as unmodifiable. Otherwise
 * it splices the new content into the element's full text, builds a fresh word element from the
 * result, and swaps it in for the element's value child. The same element object is returned after
 * the swap.
 */
package pro.drabeno;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.AbstractElementManipulator;
import com.intellij.psi.PsiElement;
import com.intellij.util.IncorrectOperationException;

public final class StringLiteralManipulator extends AbstractElementManipulator<NamedElement> {
    public NamedElement handleContentChange(NamedElement element, TextRange range, String newContent) {

        if (ReferenceUtil.isUnmodifiable((PsiElement) element, null, 1, null)) {
            throw new IncorrectOperationException(Messages.messageDefault(errorMessage, (Object[]) null, 2, (Object) null));
        } else {

            // The range is relative to the element's full text; for example, text abc with range
            // (1,2) and content X gives aXc.
            String value = range.replace(element.getText(), newContent);
            BashVariableReference wordElement = PositionUtil.createWordElement(element.getProject(), value);
            // Only the value child is replaced, so the returned element keeps its identity while
            // its text changes.
            PsiElement target = element.getValueElement();
            target.replace((PsiElement) wordElement);
            return element;
        }
    }

    /**
     * Message for the exception thrown above, built once when the class loads.
     */
    private static final String errorMessage;

    static {
        char[] chars = "".toCharArray();
        int index = 0;
        // Each character is XOR-ed with the key and a position-dependent mask.
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 119;
                    break;
                case 1:
                    mask = 48;
                    break;
                case 2:
                    mask = 108;
                    break;
                case 3:
                    mask = 38;
                    break;
                case 4:
                    mask = 37;
                    break;
                case 5:
                    mask = 39;
                    break;
                default:
                    mask = 34;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (58 ^ mask));
            index++;
        } while (index < chars.length);
        errorMessage = new String(chars).intern();
    }
}
