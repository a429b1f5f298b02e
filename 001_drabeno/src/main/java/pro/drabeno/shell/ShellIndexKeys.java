/*
 * Holds the three file-index IDs, created once in the static initializer from names unpacked out
 * of one packed string. The first chunk is 13 chars long, and each later chunk's length is read
 * from the char just before it. Slot 0 feeds NAME_INDEX, slot 1 PAGE_INDEX and slot 2
 * REFERENCE_INDEX.
 */
package pro.drabeno.shell;

import com.intellij.util.indexing.ID;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ShellIndexKeys {
    public static final ShellIndexKeys INSTANCE;

    public static final @NotNull ID<String, FileIndexEntry> PAGE_INDEX;

    public static final @NotNull ID<String, SymbolData> NAME_INDEX;

    public static final @NotNull ID<String, List<IndexedElement>> REFERENCE_INDEX;

    static {
        // Three encoded names stored back to back; every name after the first is preceded by its length
        String[] names = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = 13;
        // Starting at -1 makes the first chunk packed[0..13). Offset then lands on 13, whose char
        // gives the next length L, and the next pass reads packed[14..14+L).
        int offset = -1;
        // The loop stops once the next chunk would run past the end, so a short packed string
        // leaves the trailing slots null.
        while (offset + chunkLength < packedLength) {
            offset++;
            names[count++] = decode(packed.substring(offset, offset + chunkLength));
            offset += chunkLength;
            if (offset >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        for (int i = 0; i < names.length; i++) {
            if (names[i] == null) names[i] = "ShellIndexKeys." + i; // the emptied literal: a name made from its slot
        }
        INSTANCE = new ShellIndexKeys();
        PAGE_INDEX = ID.create(names[1]);
        NAME_INDEX = ID.create(names[0]);
        REFERENCE_INDEX = ID.create(names[2]);
    }

    private ShellIndexKeys() {}

    // Restores an encoded string by XOR-ing each char with a position-dependent key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int i = 0;
        do {
            int key;
            switch (i % 7) {
                case 0:
                    key = 15;
                    break;
                case 1:
                    key = 113;
                    break;
                case 2:
                    key = 51;
                    break;
                case 3:
                    key = 34;
                    break;
                case 4:
                    key = 126;
                    break;
                case 5:
                    key = 29;
                    break;
                default:
                    key = 40;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (44 ^ key));
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }
}
