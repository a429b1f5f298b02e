/*
 * Defines seven user-data keys. Four are Boolean keys with defaults: one defaults to true and
 * three to false. The other three hold a PsiElement, a set of PsiFiles and a Long. At class load
 * the key names are unpacked from two packed strings into one list and then picked out by index,
 * so which name each key gets depends on the list order. The getters only expose these shared
 * instances.
 */
package pro.drabeno.shell;

import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.KeyWithDefaultValue;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ShellDataKeys {

    private static final KeyWithDefaultValue<Boolean> TRUE_FLAG_A;

    private static final KeyWithDefaultValue<Boolean> FALSE_FLAG_A;

    private static final Key<PsiElement> ELEMENT_KEY;

    private static final Key<Set<PsiFile>> FILES_KEY;

    private static final KeyWithDefaultValue<Boolean> FALSE_FLAG_B;

    private static final KeyWithDefaultValue<Boolean> FALSE_FLAG_C;

    private static final Key<Long> LONG_KEY;

    static {
        // Capacity 7 matches the seven keys built below. The indexes 0 to 6 used afterwards need
        // the two unpack calls together to add at least seven segments.
        List<String> names = new ArrayList<>(7);
        // This call's segments come first in the list and the next call's follow. Swapping the
        // calls would shift every index used below.
        unpack("", '\u001e', 122, names);
        unpack("", '"', 29, names);
        // Keys do not take names in list order. For example, index 2 names TRUE_FLAG_A while index
        // 0 names ELEMENT_KEY.
        TRUE_FLAG_A = KeyWithDefaultValue.create(names.get(2), true);
        FALSE_FLAG_A = KeyWithDefaultValue.create(names.get(5), false);
        ELEMENT_KEY = Key.create(names.get(0));
        FILES_KEY = Key.create(names.get(1));
        FALSE_FLAG_B = KeyWithDefaultValue.create(names.get(3), false);
        FALSE_FLAG_C = KeyWithDefaultValue.create(names.get(6), false);
        LONG_KEY = Key.create(names.get(4));
    }

    public static final KeyWithDefaultValue<Boolean> getTrueFlagA() {
        return TRUE_FLAG_A;
    }

    public static final KeyWithDefaultValue<Boolean> getFalseFlagA() {
        return FALSE_FLAG_A;
    }

    public static final Key<PsiElement> getElementKey() {
        return ELEMENT_KEY;
    }

    public static final Key<Set<PsiFile>> getFilesKey() {
        return FILES_KEY;
    }

    public static final KeyWithDefaultValue<Boolean> getFalseFlagB() {
        return FALSE_FLAG_B;
    }

    public static final KeyWithDefaultValue<Boolean> getFalseFlagC() {
        return FALSE_FLAG_C;
    }

    public static final Key<Long> getLongKey() {
        return LONG_KEY;
    }

    // Splits a packed string into segments; each following segment is preceded by its length character.
    private static void unpack(String packed, int firstLength, int key, List<String> out) {
        int position = 0;
        int length = firstLength;
        while (true) {
            // The first segment is added before any end check, so each call adds at least one
            // segment. A length that runs past the end makes substring throw
            // StringIndexOutOfBoundsException.
            out.add(decode(packed.substring(position, position + length), key));
            position += length;
            if (position >= packed.length()) {
                break;
            }
            // The numeric value of the length character is used as the next segment's length, and
            // the position then moves past that character.
            length = packed.charAt(position);
            position++;
        }
    }

    // Restores an XOR-masked key name.
    private static String decode(String encoded, int key) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 41;
                    break;
                case 1:
                    mask = 116;
                    break;
                case 2:
                    mask = 14;
                    break;
                case 3:
                    mask = 8;
                    break;
                case 4:
                    mask = 77;
                    break;
                case 5:
                    mask = 18;
                    break;
                default:
                    mask = 122;
                    break;
            }
            // Each character is XORed with key ^ mask, where the mask cycles through seven fixed
            // values by i % 7. Because key differs between the two unpack calls, the same
            // characters unmask differently in each.
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
