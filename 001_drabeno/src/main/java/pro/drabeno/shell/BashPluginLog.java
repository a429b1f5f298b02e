/*
 * Holds the single logger for this package, created once when the class loads under a category
 * name built by decode.
 */
package pro.drabeno.shell;

import com.intellij.openapi.diagnostic.Logger;

public final class BashPluginLog {

    /**
     * The name is built during class initialisation, so getLog always returns this same instance.
     */
    private static final Logger LOG = Logger.getInstance(decode("", 19));

    public static final Logger getLog() {
        return LOG;
    }

    // Reverses the XOR obfuscation of a string constant.
    private static String decode(String encoded, int key) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 33;
                    break;
                case 1:
                    mask = 5;
                    break;
                case 2:
                    mask = 29;
                    break;
                case 3:
                    mask = 121;
                    break;
                case 4:
                    mask = 17;
                    break;
                case 5:
                    mask = 23;
                    break;
                default:
                    mask = 59;
                    break;
            }
            // Each character is XORed with key XOR a mask that repeats every seven positions; XOR
            // undoes itself, so running the output through the same key restores the input.
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        // Interning makes equal results share one String instance.
        return new String(chars).intern();
    }
}
