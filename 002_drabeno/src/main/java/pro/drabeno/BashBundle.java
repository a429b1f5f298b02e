/*
 * Resolves localized messages through one shared ScopeHolder built once, during class
 * initialization, from a bundle name computed character by character. Callers use INSTANCE, and
 * getMessageDefault is a default-argument bridge that may swap in an empty parameter array before
 * delegating.
 */
package pro.drabeno;

import java.util.Arrays;

public final class BashBundle {

    /**
     * The singleton instance.
     */
    public static final BashBundle INSTANCE;

    /**
     * Resource bundle for runtime localization messages.
     */
    private static final ScopeHolder bundle;

    static {
        // Decodes the obfuscated bundle name
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 63;
                    break;
                case 1:
                    mask = 6;
                    break;
                case 2:
                    mask = 1;
                    break;
                case 3:
                    mask = 11;
                    break;
                case 4:
                    mask = 91;
                    break;
                case 5:
                    mask = 90;
                    break;
                default:
                    mask = 12;
                    break;
            }
            // Each character is XORed with 12 ^ mask, where mask cycles through seven values by
            // position; for index 4, mask is 91 and the character is XORed with 87.
            chars[index] = (char) (chars[index] ^ (12 ^ mask));
            index++;
        } while (index < chars.length);
        // Interning makes the computed name share the string pool's single copy.
        String bundleName = new String(chars).intern();

        INSTANCE = new BashBundle();
        bundle = new ScopeHolder(bundleName);
    }
    
    private BashBundle() {}
    
    public final String getMessage(String key, Object... params) {
        // Arrays.copyOf hands the holder a new array of the same length, so later changes to the
        // caller's array do not reach it.
        return bundle.getMessage(key, Arrays.copyOf(params, params.length));
    }

    public static String getMessageDefault(BashBundle bashBundle, String key, Object[] params, int mask, Object marker) {
        // When bit 2 of mask is set, any passed params are replaced by an empty array; mask 2
        // therefore formats the message with no arguments.
        if ((mask & 2) != 0) {
            params = new Object[0];
        }
        return bashBundle.getMessage(key, params);
    }
}
