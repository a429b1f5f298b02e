/*
 * Provides one shared IntelliJ Logger whose category name is unmasked from a stored string once at
 * class load.
 */
package pro.drabeno.shell;

import com.intellij.openapi.diagnostic.Logger;

public final class ShellLog {

    /**
     * Static initialization means decode runs once, and every getLogger call returns this same
     * Logger.
     */
    private static final Logger LOG = Logger.getInstance(decode(""));

    public static final Logger getLogger() {
        return LOG;
    }

    // Restores the XOR-masked logger category.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        // Each character is XORed with 31 ^ mask, where the mask is picked from seven fixed values
        // by i % 7. The XOR is its own inverse.
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 2;
                    break;
                case 1:
                    mask = 88;
                    break;
                case 2:
                    mask = 126;
                    break;
                case 3:
                    mask = 98;
                    break;
                case 4:
                    mask = 6;
                    break;
                case 5:
                    mask = 51;
                    break;
                default:
                    mask = 57;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (31 ^ mask));
        }
        // Interning returns the pooled copy of the category name.
        return new String(chars).intern();
    }
}
