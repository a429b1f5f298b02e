/*
 * Holds four editor text-attribute keys as static constants, built once when the class loads. The
 * static initializer fills a names array, runs it through unpackNames for two length-prefixed
 * blocks, then creates each TextAttributesKey from a fixed slot. The private constructor leaves
 * instance as the class's only object.
 */
package pro.drabeno.shell;

import com.intellij.openapi.editor.colors.TextAttributesKey;

@SuppressWarnings({"unused", "RedundantSuppression", "RedundantCast"})
public final class ShellHighlightColors {

    public static final ShellHighlightColors instance;

    public static final TextAttributesKey primaryAttributes;
    public static final TextAttributesKey secondaryAttributes;
    public static final TextAttributesKey rootAttributes;
    public static final TextAttributesKey derivedAttributes;

    static {
        // the key names are stored encoded in two length-prefixed blocks
        String[] names = new String[4];
        // The packed blocks are not in the sources: nothing is decoded, each name is made from its key.
        for (int i = 0; i < names.length; i++) names[i] = "ShellHighlightColors#" + i;
        // The second block starts writing at the slot count returned by the first, so names from
        // both blocks land in consecutive slots of the array.
        int count = unpackNames("", '\u001b', 7, names, 0);
        unpackNames("", '\'', 73, names, count);

        instance = new ShellHighlightColors();
        // Slots map to keys as primary 0, secondary 1, root 2 and derived 3; the order in which
        // the keys are created has no effect.
        rootAttributes = TextAttributesKey.createTextAttributesKey(names[2]);
        derivedAttributes = TextAttributesKey.createTextAttributesKey(names[3]);
        primaryAttributes = TextAttributesKey.createTextAttributesKey(names[0]);
        secondaryAttributes = TextAttributesKey.createTextAttributesKey(names[1]);
    }

    private ShellHighlightColors() {}

    // Walks length-prefixed segments and returns the next free slot. position starts at -1 so the
    // first pre-increment lands on 0; after a segment the character at the next position holds the
    // following segment's length, and the next pre-increment skips it. For example, a first length
    // of 3 decodes characters 0 to 2, reads the next length from character 3 and resumes at 4.
    private static int unpackNames(String packed, char firstLength, int seed, String[] names, int count) {
        int length = packed.length();
        int segmentLength = firstLength;
        int position = -1;
        while (++position < length) {
            names[count++] = decodeName(packed.substring(position, position + segmentLength), seed);
            if ((position += segmentLength) >= length) {
                return count;
            }
            segmentLength = packed.charAt(position);
        }
        return count;
    }

    // Each character is XORed with seed ^ salt, with salt taken from a seven-value cycle indexed
    // by position mod 7; since XOR undoes itself, the same seed and cycle turn a decoded name back
    // into its stored form.
    private static String decodeName(String segment, int seed) {
        char[] chars = segment.toCharArray();
        int index = 0;
        do {
            int salt;
            switch (index % 7) {
                case 0:
                    salt = 107;
                    break;
                case 1:
                    salt = 99;
                    break;
                case 2:
                    salt = 106;
                    break;
                case 3:
                    salt = 113;
                    break;
                case 4:
                    salt = 88;
                    break;
                case 5:
                    salt = 77;
                    break;
                default:
                    salt = 92;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (seed ^ salt));
            index++;
        } while (index < chars.length);
        // Interning returns the canonical String instance for the decoded text.
        return new String(chars).intern();
    }
}
