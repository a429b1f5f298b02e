/*
 * Holds one string rebuilt at class initialisation and prefixes it to numbers.
 */
package pro.drabeno;

public final class StringDecoder {
    private static final String value;

    /**
     * Appends the number's decimal text straight after the stored prefix, with no separator added.
     * For example, 42 yields the prefix followed by "42".
     */
    public static final String describe(long number) {
        return value + number;
    }

    // XOR-decodes the stored string; the first character is decoded before the length is checked
    private static String decode() {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        int key = 69;
        do {
            chars[index] = (char)(chars[index] ^ key ^ (index % 7 != 0 ? (index % 7 != 1 ? (index % 7 != 2 ? (index % 7 != 3 ? (index % 7 != 4 ? (index % 7 != 5 ? 40 : 1) : 92) : 69) : 26) : 39) : 49));
            ++index;
        } while (index < length);
        return new String(chars).intern();
    }

    static {
        value = StringDecoder.decode();
    }
}
