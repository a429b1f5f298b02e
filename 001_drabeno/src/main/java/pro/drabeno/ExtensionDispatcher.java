/*
 * Singleton that asks the handlers registered for one extension point whether any of them applies
 * to a file range in a given context. The extension point name is produced once, during class
 * loading, by the private decode routine. handle then reads the current extension list on each
 * call.
 */
package pro.drabeno;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiFile;

import java.util.List;

public final class ExtensionDispatcher {
    static final ExtensionDispatcher INSTANCE = new ExtensionDispatcher();
    private static final String EXTENSION_POINT_ID = decode("");

    /**
     * Built from the decoded name during static initialisation; declaring the name field first
     * ensures it is set before this one is created.
     */
    private static final ExtensionPointName<FileRangeHandler> EXTENSION_POINT =
        ExtensionPointName.create(EXTENSION_POINT_ID);

    private ExtensionDispatcher() {
    }

    // Restores a string stored in XOR-encoded form.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 38;
                    break;
                case 1:
                    key = 75;
                    break;
                case 2:
                    key = 7;
                    break;
                case 3:
                    key = 116;
                    break;
                case 4:
                    key = 108;
                    break;
                case 5:
                    key = 76;
                    break;
                default:
                    key = 16;
                    break;
            }
            // Each character is XORed with a fixed mask combined with a key chosen by its position
            // modulo 7. Because XOR is its own inverse, the same loop turns encoded text back into
            // plain text. The result is interned.
            chars[i] = (char) (chars[i] ^ (56 ^ key));
        }
        return new String(chars).intern();
    }

    public final boolean handle(
        final PsiFile file,
        final TextRange range,
        final RangeContext context
    ) {
        // With no registered handlers the list is never fetched and the answer is false.
        if (EXTENSION_POINT.hasAnyExtensions()) {
            List<FileRangeHandler> extensions = EXTENSION_POINT.getExtensionList();
            for (FileRangeHandler handler : extensions) {
                // Stops at the first applicable handler, so later handlers are not consulted.
                if (handler.isApplicable(file, range, context)) {
                    return true;
                }
            }

        }
        return false;
    }
}
