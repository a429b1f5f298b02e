/*
 * Holds one shared user-data key typed for lists of pairs of bindable references and file-system
 * items. Its name is rebuilt once at class load by unmasking a stored string.
 */
package pro.drabeno.shell;

import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.refactoring.rename.BindablePsiReference;

import java.util.List;

import kotlin.Pair;

public final class FileReferenceKeys {

    /**
     * Built during static initialization, so every caller of getReferencesKey shares this one Key
     * instance.
     */
    private static final Key<List<Pair<BindablePsiReference, PsiFileSystemItem>>> REFERENCES_KEY = Key.create(decode(""));

    /**
     * Returns the raw Key type, so callers get no generic type checking on what they store under
     * it.
     */
    public static final Key getReferencesKey() {
        return REFERENCES_KEY;
    }

    // Restores the XOR-masked key name.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        // Each character is XORed with 113 ^ mask, and the mask cycles through seven fixed values
        // by position (i % 7), so positions 0, 7 and 14 share a mask. Applying the same XOR twice
        // restores the input.
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 37;
                    break;
                case 1:
                    mask = 82;
                    break;
                case 2:
                    mask = 40;
                    break;
                case 3:
                    mask = 103;
                    break;
                case 4:
                    mask = 100;
                    break;
                case 5:
                    mask = 112;
                    break;
                default:
                    mask = 51;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (113 ^ mask));
        }
        // intern() returns the canonical pooled copy of the rebuilt name.
        return new String(chars).intern();
    }
}
