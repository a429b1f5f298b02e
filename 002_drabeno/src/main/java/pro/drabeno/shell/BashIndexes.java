/*
 * Holds the three index identifiers for definitions, symbols and references, created once when the
 * class loads. Their names are unpacked from a constant by decodeAll and decode, and the static
 * getters hand the same identifier objects to every caller.
 */
package pro.drabeno.shell;

import com.intellij.util.indexing.ID;

import java.util.List;

public final class BashIndexes {

    public static final BashIndexes INSTANCE = new BashIndexes();

    private static final ID<String, FileIndexEntry> definitionIndex;

    private static final ID<String, SymbolIndexValue> symbolIndex;

    private static final ID<String, List<IndexedEntry>> referenceIndex;

    static {
        String[] names = decodeAll("", 13);
        // The unpacked names are assigned out of order: the third becomes the definition index,
        // the first the symbol index and the second the reference index.
        definitionIndex = ID.create(names[2]);
        symbolIndex = ID.create(names[0]);
        referenceIndex = ID.create(names[1]);
    }

    private BashIndexes() { }

    // Splits the packed constant into length-prefixed segments and decodes each of them.
    private static String[] decodeAll(String packed, int firstLength) {
        // The result has room for exactly three segments.
        String[] result = new String[3];
        int count = 0;
        int segmentLength = firstLength;
        // Starting at -1 lets the increment at the top of the loop also skip each length
        // character. With a first length of 13, the first segment is characters 0 to 12, character
        // 13 holds the next length, and the next segment starts at 14.
        int position = -1;
        while (true) {
            position++;
            result[count++] = decode(packed.substring(position, position + segmentLength));
            position += segmentLength;
            if (position >= packed.length()) {
                break;
            }
            // A segment's length is the numeric value of the single character that comes before
            // it.
            segmentLength = packed.charAt(position);
        }
        return result;
    }

    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            // Each character is XORed with a fixed value combined with a position-dependent value,
            // so applying the same step again gives back the input.
            chars[index] = (char) (chars[index] ^ (114 ^ mask(index)));
        }
        return new String(chars).intern();
    }

    private static int mask(int index) {
        // The position values repeat every seven characters.
        switch (index % 7) {
            case 0:
                return 104;
            case 1:
                return 64;
            case 2:
                return 114;
            case 3:
                return 118;
            case 4:
                return 31;
            case 5:
                return 85;
            default:
                return 14;
        }
    }

    public static ID<String, FileIndexEntry> getDefinitionIndex() {
        return definitionIndex;
    }

    public static ID<String, SymbolIndexValue> getSymbolIndex() {
        return symbolIndex;
    }

    public static ID<String, List<IndexedEntry>> getReferenceIndex() {
        return referenceIndex;
    }

}
