/*
 * Lets the IDE rewrite part of a shell name element's text. The edited range is spliced into the
 * element's full text, and the element is replaced by one built from that text. If the element is
 * marked unchangeable, the edit is refused with an IncorrectOperationException. getRangeInElement
 * gives the part of the element the IDE may edit.
 */
package pro.drabeno;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.AbstractElementManipulator;
import com.intellij.psi.PsiElement;
import com.intellij.util.IncorrectOperationException;

import pro.drabeno.messages.BashProBundle;
import pro.drabeno.shell.ShellElementUtil;

public final class BashElementManipulator extends AbstractElementManipulator<ShellElementMarker2> {
    public ShellElementMarker2 handleContentChange(
            ShellElementMarker2 element,
            TextRange range,
            String newContent
    ) throws IncorrectOperationException {
        // Called with only the element; the helper fills in its remaining arguments with their
        // defaults.
        if (BashPsiUtil.isUnchangeable$default((PsiElement) element, null, 1, null)) {
            throw new IncorrectOperationException(BashProBundle.message$default(messageKey, null, 2, null));
        }
        ShellNameLeaf identifier = (ShellNameLeaf) element;
        // TextRange.replace swaps only the covered substring: text "foo_bar", range 4 to 7 and new
        // content "baz" give "foo_baz". The cast assumes the replacement is again a
        // ShellElementMarker2.
        return (ShellElementMarker2) identifier.replaceWithText(range.replace(((PsiElement) identifier).getText(), newContent));
    }

    public TextRange getRangeInElement(ShellElementMarker2 element) {
        return ShellElementUtil.getTextRange((PsiElement) element);
    }

    // Reverses the XOR obfuscation applied to string constants of this class.
    private static String decode(String encoded) {
        // Each character is XORed with 21 combined with a value chosen by its position modulo 7,
        // so the pattern repeats every seven characters. XOR undoes itself, so running the same
        // step twice returns the input; the result is interned.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 64;
                    break;
                case 1:
                    mask = 83;
                    break;
                case 2:
                    mask = 2;
                    break;
                case 3:
                    mask = 32;
                    break;
                case 4:
                    mask = 79;
                    break;
                case 5:
                    mask = 15;
                    break;
                default:
                    mask = 121;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (21 ^ mask));
        }
        return new String(chars).intern();
    }

    private static final String messageKey = decode("");

    public BashElementManipulator() {
    }
}
