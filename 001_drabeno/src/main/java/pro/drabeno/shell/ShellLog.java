/*
 * Holds a single platform Logger whose category name is decoded once, when the class loads.
 */
package pro.drabeno.shell;

import com.intellij.openapi.diagnostic.Logger;

public final class ShellLog {

    private static final Logger logger;

    static {
        // Decodes the logger category name
        char[] chars = "".toCharArray();
        int index = 0;
        // Each character is XORed with 109 XOR a key that cycles through seven values by position.
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 82;
                    break;
                case 1:
                    key = 31;
                    break;
                case 2:
                    key = 99;
                    break;
                case 3:
                    key = 70;
                    break;
                case 4:
                    key = 28;
                    break;
                case 5:
                    key = 86;
                    break;
                default:
                    key = 20;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (109 ^ key));
            index++;
        } while (index < chars.length);
        // The decoded name is interned and used as the logger category.
        logger = Logger.getInstance(new String(chars).intern());
    }

    /**
     * Returns the same logger on every call.
     */
    public static final Logger getLogger() {
        return logger;
    }
}
