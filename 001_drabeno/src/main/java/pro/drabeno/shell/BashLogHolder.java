/*
 * Holds the single Logger shared through getLogger. It is created once when the class is
 * initialised, with its category name rebuilt from a character array in the static block.
 */
package pro.drabeno.shell;

import com.intellij.openapi.diagnostic.Logger;

public final class BashLogHolder {

    private static final Logger LOG;

    public static final Logger getLogger() {
        return LOG;
    }

    static {
        char[] chars = "".toCharArray();
        int index = 0;
        // the logger category is stored XOR-encoded
        while (index < chars.length) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 52;
                    break;
                case 1:
                    mask = 71;
                    break;
                case 2:
                    mask = 66;
                    break;
                case 3:
                    mask = 1;
                    break;
                case 4:
                    mask = 80;
                    break;
                case 5:
                    mask = 52;
                    break;
                default:
                    mask = 112;
                    break;
            }
            // Each character is XORed with the mask for its position modulo 7 combined with 46.
            // The while loop checks the length first, so a zero-length array skips the body
            // entirely.
            chars[index] = (char) (chars[index] ^ (46 ^ mask));
            index++;
        }
        LOG = Logger.getInstance(new String(chars).intern());
    }
}
