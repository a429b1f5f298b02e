/*
 * Holds one platform Key, created once at class load, and hands it out through getKey.
 */
package pro.drabeno;

import com.intellij.openapi.util.Key;

public final class BashKeys {

    /**
     * The return type is the raw Key, so callers see no BashDataHolder type argument.
     */
    public static final Key getKey() {
        return key$0;
    }

    private final static Key<BashDataHolder> key$0;

    static {
        // Decodes the key name when the class is loaded
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 54;
                    break;
                case 1:
                    mask = 107;
                    break;
                case 2:
                    mask = 34;
                    break;
                case 3:
                    mask = 6;
                    break;
                case 4:
                    mask = 24;
                    break;
                case 5:
                    mask = 8;
                    break;
                default:
                    mask = 35;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (87 ^ mask));
            index++;
        } while (index < chars.length);
        // Created once here, so every caller of getKey shares the same Key instance.
        key$0 = Key.create(new String(chars).intern());
    }
}
