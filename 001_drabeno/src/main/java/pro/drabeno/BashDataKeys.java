/*
 * Creates, once per class load, a single platform Key typed to StoredData. Its name is built from
 * a character array by a position-keyed XOR. Callers obtain it through getDataKey to store and
 * read StoredData values.
 */
package pro.drabeno;

import com.intellij.openapi.util.Key;

public final class BashDataKeys {
    private static final Key<StoredData> dataKey;

    // Decodes the obfuscated key name
    static {
        char[] chars = "".toCharArray();
        int index = 0;
        // Because this is a do-while, the body runs once before the index is compared with the
        // length.
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 125;
                    break;
                case 1:
                    key = 90;
                    break;
                case 2:
                    key = 124;
                    break;
                case 3:
                    key = 20;
                    break;
                case 4:
                    key = 23;
                    break;
                case 5:
                    key = 112;
                    break;
                default:
                    key = 44;
                    break;
            }
            // The mask is 83 combined with the key for index modulo 7; for example, index 0 uses
            // key 125, giving mask 83 ^ 125 = 46.
            chars[index] = (char) (chars[index] ^ (83 ^ key));
            index++;
        } while (index < chars.length);
        // Key.create makes a new key object. Every reader must share this one instance, since
        // platform keys compare by identity.
        dataKey = Key.create(new String(chars).intern());
    }

    public static final Key getDataKey() {
        return dataKey;
    }
}
