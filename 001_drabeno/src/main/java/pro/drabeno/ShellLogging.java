/*
 * Supplies one shared logger whose category name is rebuilt from stored characters when the class
 * is first initialised.
 */
package pro.drabeno;

import com.intellij.openapi.diagnostic.Logger;

public final class ShellLogging {
    private static final Logger LOG;

    public static final Logger getLog() {
        return LOG;
    }

    // XOR-decodes the stored logger category; the first character is decoded before the length is checked
    private static String decode() {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        int key = 45;
        do {
            chars[index] = (char)(chars[index] ^ key ^ (index % 7 != 0 ? (index % 7 != 1 ? (index % 7 != 2 ? (index % 7 != 3 ? (index % 7 != 4 ? (index % 7 != 5 ? 52 : 14) : 41) : 57) : 84) : 42) : 32));
            ++index;
        } while (index < length);
        return new String(chars).intern();
    }

    static {
        // The logger is created once during static initialisation, so every caller of `getLog`
        // shares the same instance and category.
        LOG = Logger.getInstance(ShellLogging.decode());
    }
}
