/*
 * Holds one shared Boolean user-data key, created once in the static initializer from a name
 * string transformed character by character.
 */
package pro.drabeno.shell;

import com.intellij.openapi.util.Key;

public final class KeyHolder {
    private static final Key<Boolean> key;

    static {
        char[] chars = "".toCharArray();
        int i = 0;
        // Each character is XORed with a mask chosen by its position modulo 7, itself XORed with
        // 85; position 8 uses the case-1 mask because 8 % 7 = 1.
        do {
            int mask;
            switch (i % 7) {
                case 0: mask = 15; break;
                case 1: mask = 1; break;
                case 2: mask = 85; break;
                case 3: mask = 38; break;
                case 4: mask = 10; break;
                case 5: mask = 112; break;
                default: mask = 64; break;
            }
            chars[i] = (char) (chars[i] ^ (mask ^ 85));
            i++;
        } while (i < chars.length);
        // Interning gives the key name one canonical String instance before the key is created
        // from it.
        String result = new String(chars).intern();
        key = Key.create(result);
    }

    public static final Key<Boolean> getKey() {
        return key;
    }
}
