/*
 * Holds one user-data key for `ShellKeyData`, created once during class initialisation.
 */
package pro.drabeno;

import com.intellij.openapi.util.Key;

public final class ShellKeys {
    /**
     * `Key.create` yields a distinct key each time, so storing and reading data must both use this
     * single instance.
     */
    private static final Key<ShellKeyData> KEY;

    public static final Key getKey() {
        return KEY;
    }

    // XOR-decodes the stored key name; the first character is decoded before the length is checked
    private static String decode() {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        int key = 7;
        do {
            // The second mask value depends on `index % 7`, so the pattern of values repeats every
            // seven characters.
            chars[index] = (char)(chars[index] ^ key ^ (index % 7 != 0 ? (index % 7 != 1 ? (index % 7 != 2 ? (index % 7 != 3 ? (index % 7 != 4 ? (index % 7 != 5 ? 110 : 19) : 33) : 92) : 125) : 71) : 124));
            ++index;
        } while (index < length);
        return new String(chars).intern();
    }

    static {
        KEY = Key.create(ShellKeys.decode());
    }
}
