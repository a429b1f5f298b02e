/*
 * Holds one Boolean-typed IntelliJ user-data Key, created once when the class initializes and
 * returned by getSuppressionKey. The key's name comes from a character array in which each
 * character is XORed with a mask that depends on its position.
 */
package pro.drabeno;

import com.intellij.openapi.util.Key;

public final class SuppressionKeys {
    private static final Key<Boolean> suppressionKey;

    static {
        // decodes the key name
        char[] cs = "".toCharArray();
        int n3 = 0;
        do {
            int n;
            // n3 % 7 picks one of seven values, so positions 0, 7 and 14 all use 63; the applied
            // mask is 70 ^ n.
            switch (n3 % 7) {
                case 0: {
                    n = 63;
                    break;
                }
                case 1: {
                    n = 81;
                    break;
                }
                case 2: {
                    n = 113;
                    break;
                }
                case 3: {
                    n = 39;
                    break;
                }
                case 4: {
                    n = 100;
                    break;
                }
                case 5: {
                    n = 9;
                    break;
                }
                default: {
                    n = 90;
                }
            }
            cs[n3] = (char)(cs[n3] ^ (70 ^ n));
            ++n3;
        } while (n3 < cs.length);
        String string = new String(cs).intern();
        suppressionKey = Key.create(string);
    }

    /**
     * Every call returns the same Key instance, so values stored under it by one caller are read
     * back by any other.
     */
    public static final Key getSuppressionKey() {
        return suppressionKey;
    }
}
