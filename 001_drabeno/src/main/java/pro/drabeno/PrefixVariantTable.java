/*
 * Builds a table, once at class load, that maps each ShellType to a list of name variants. Each
 * name of a type yields four strings, made by putting prefixes before it. The prefixes come from a
 * packed string that is split into chunks and unscrambled by decode. The finished map is exposed
 * through getVariantsByKind.
 */
package pro.drabeno;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

public final class PrefixVariantTable {
    private static final Map<ShellType, List<String>> variantsByKind;

    // Reverses the XOR scrambling of one packed string chunk.
    private static String decode(String encoded) {
        // XORs each char with a key chosen by its position modulo 7. The key at a position never
        // changes, so applying decode twice restores the input.
        char[] chars = encoded.toCharArray();
        int offset = 0;
        while (offset < chars.length) {
            int mask;
            switch (offset % 7) {
                case 0:
                    mask = 92;
                    break;
                case 1:
                    mask = 105;
                    break;
                case 2:
                    mask = 17;
                    break;
                case 3:
                    mask = 104;
                    break;
                case 4:
                    mask = 126;
                    break;
                case 5:
                    mask = 55;
                    break;
                default:
                    mask = 52;
                    break;
            }
            chars[offset] = (char) (chars[offset] ^ (96 ^ mask));
            offset++;
        }
        return new String(chars).intern();
    }

    static {
        String[] chunks = new String[2];
        int index = 0;
        String raw = "";
        int length = "".length();
        int pos = -1;
        // each chunk after the first is preceded by its length
        char delimiter = 5;
        // The first chunk is 5 chars, starting at index 0. The char at index 5 then gives the next
        // chunk's length, and that chunk starts at index 6. Reading stops once pos reaches the
        // end. chunks has only two slots, so the packed string must hold at most two chunks.
        while (length > 0) {
            pos++;
            chunks[index++] = decode(raw.substring(pos, pos + delimiter));
            pos += delimiter;
            if (pos >= length) {
                break;
            }
            delimiter = raw.charAt(pos);
        }
        Iterable types = (Iterable) ShellType.allTypes();
        // The map is presized from the number of types, at least 16, and it keeps the order of
        // ShellType.allTypes().
        LinkedHashMap result = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(types, 10)), 16));
        for (Object type : types) {
            Iterable names = (Iterable) ((ShellType) type).getNames();
            Collection variants = new ArrayList();
            for (Object element : names) {
                String suffix = (String) element;
                // Each name adds four entries, always in the same order; for example, a type with
                // two names gets eight variants, grouped per name.
                String[] forms = new String[4];
                forms[0] = "" + suffix;
                forms[1] = "" + suffix;
                forms[2] = chunks[1] + suffix;
                forms[3] = chunks[0] + suffix;
                CollectionsKt.addAll(variants, CollectionsKt.listOf(forms));
            }
            result.put(type, (List) variants);
        }
        variantsByKind = result;
    }

    /**
     * Returns the shared map itself rather than a copy, so callers must not modify it.
     */
    public static final Map getVariantsByKind() {
        return variantsByKind;
    }
}
