/*
 * Holds a fixed two-element string set, built once in the static initializer by splitting
 * length-prefixed segments and transforming each character.
 */
package pro.drabeno.shell;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class StringSetHolder {
    private static final Set<String> values;

    static {
        String[] parts = new String[2];
        int partIndex = 0;
        String data = "";
        int length = data.length();
        int index = -1;
        // The first segment's length is the tab character, value 9, so it covers indexes 0 to 8;
        // the character at 9 gives the next length, and that segment starts at 10.
        char ch = '\t';
        // each segment is prefixed by its length and decoded separately
        while (true) {
            index++;
            char[] chars = data.substring(index, index + ch).toCharArray();
            int i = 0;
            do {
                int key;
                switch (i % 7) {
                    case 0: key = 18; break;
                    case 1: key = 79; break;
                    case 2: key = 59; break;
                    case 3: key = 70; break;
                    case 4: key = 66; break;
                    case 5: key = 122; break;
                    default: key = 98; break;
                }
                // Each character is XORed with a key chosen by its index modulo 7, itself XORed
                // with 17.
                chars[i] = (char) (chars[i] ^ (key ^ 17));
                i++;
            } while (i < chars.length);
            parts[partIndex++] = new String(chars).intern();
            index += ch;
            if (index >= length) {
                break;
            }
            ch = data.charAt(index);
        }
        // The two parts are stored in reverse order before the set is built, and setOf keeps that
        // iteration order.
        String[] ordered = new String[2];
        ordered[0] = parts[1];
        ordered[1] = parts[0];
        values = SetsKt.setOf(ordered);
    }

    public static final Set getValues() {
        return values;
    }
}
