/*
 * Holds one Kotlin Regex, compiled when the class loads, behind a singleton INSTANCE. matches
 * tests text against it. The pattern source is built from a character array by a position-keyed
 * XOR before compiling.
 */
package pro.drabeno;

import kotlin.text.Regex;

public final class BashPatternMatcher {
    public static final BashPatternMatcher INSTANCE;
    /**
     * Shared by every caller; the Regex is compiled once here and never replaced.
     */
    private static final Regex pattern;

    private BashPatternMatcher() {
    }

    /**
     * Kotlin's Regex.matches succeeds only when the whole input matches, not when a substring
     * does.
     */
    public final boolean matches(CharSequence text) {
        return pattern.matches(text);
    }

    // Decodes the obfuscated pattern source
    static {
        char[] chars = "".toCharArray();
        int index = 0;
        // The do-while runs the body once before it checks the length.
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 78;
                    break;
                case 1:
                    key = 79;
                    break;
                case 2:
                    key = 54;
                    break;
                case 3:
                    key = 17;
                    break;
                case 4:
                    key = 56;
                    break;
                case 5:
                    key = 28;
                    break;
                default:
                    key = 2;
                    break;
            }
            // Mask is 69 combined with the index's key; for example, index 1 uses key 79, giving
            // 69 ^ 79 = 10.
            chars[index] = (char) (chars[index] ^ (69 ^ key));
            index++;
        } while (index < chars.length);
        String source = new String(chars).intern();
        INSTANCE = new BashPatternMatcher();
        // If the source is not a valid regex, the constructor throws, and class initialisation
        // fails with ExceptionInInitializerError.
        pattern = new Regex(source);
    }
}
