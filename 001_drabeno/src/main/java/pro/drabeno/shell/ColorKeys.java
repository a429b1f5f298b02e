/*
 * Defines four text attribute keys for highlighting, with names built at class load and fallback
 * chains between the keys. The static block unpacks all four names into one array and then creates
 * the keys. Each key is created after the key it falls back to.
 */
package pro.drabeno.shell;

import com.intellij.openapi.editor.colors.TextAttributesKey;

public final class ColorKeys {

    public static final ColorKeys INSTANCE;
    public static final TextAttributesKey branchKey;
    public static final TextAttributesKey derivedKey;
    public static final TextAttributesKey rootKey;
    public static final TextAttributesKey nestedKey;

    private ColorKeys() {
    }

    static {
        // Two packed strings fill this array: the first starts at index 0, and the second starts
        // at the index the first call returns.
        String[] names = new String[4];
        int count = unpack("", '\u001b', 55, names, 0);
        unpack("", '(', 30, names, count);

        ColorKeys c = new ColorKeys();
        INSTANCE = c;

        // branchKey falls back to ShellHighlightKeys.BASE_KEY, derivedKey to branchKey, and
        // nestedKey to rootKey, while rootKey has no fallback; a key must be created before any
        // key that falls back to it.
        branchKey = TextAttributesKey.createTextAttributesKey(names[3], ShellHighlightKeys.BASE_KEY);
        derivedKey = TextAttributesKey.createTextAttributesKey(names[2], branchKey);
        rootKey = TextAttributesKey.createTextAttributesKey(names[0]);
        nestedKey = TextAttributesKey.createTextAttributesKey(names[1], rootKey);

    }

    // Splits a packed string of length-prefixed segments and decodes each segment into target.
    private static int unpack(String packed, int firstLength, int key, String[] target, int index) {
        // The first segment's length is passed in, and every later segment is preceded by one char
        // holding its length; e.g. firstLength 3 with "abc" + (char)2 + "de" yields "abc" and "de"
        // and returns index + 2.
        int length = firstLength;
        int position = 0;
        while (true) {
            target[index++] = decode(packed.substring(position, position + length), key);
            position += length;
            // The loop stops once the read position reaches the end and returns the next free slot
            // in target.
            if (position >= packed.length()) {
                return index;
            }
            length = packed.charAt(position);
            position++;
        }
    }

    // Reverses the XOR obfuscation of a string constant.
    private static String decode(String encoded, int key) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 66;
                    break;
                case 1:
                    mask = 111;
                    break;
                case 2:
                    mask = 113;
                    break;
                case 3:
                    mask = 60;
                    break;
                case 4:
                    mask = 62;
                    break;
                case 5:
                    mask = 124;
                    break;
                default:
                    mask = 57;
                    break;
            }
            // Each char is XORed with key XOR a mask chosen by index mod 7, so applying the same
            // key twice restores the text.
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
