/*
 * Builds a keyword set and a per-file-type keyword map from an embedded string table when the
 * class loads, and offers a three-way membership test. The sets read slots 0 to 8 of the decoded
 * array: three slots for the shared set and three for each file type. Both structures are built
 * once and returned as the same instances on every call.
 */
package pro.drabeno.shell;

import java.util.Map;
import java.util.Set;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

import pro.drabeno.BashFileType;
import pro.drabeno.ShellScriptFileType;

public final class ShellKeywords {

    private static final Set<String> keywords;
    private static final Map<String, Set<String>> keywordsByFileType;

    static {
        // Decodes the embedded string table: two blocks of length-prefixed chunks, each with its own seed
        String[] decoded = new String[9];
        // count is the next free slot; position starts at -1 because each pass first steps it past
        // a length character.
        int count = 0;
        String data = "";
        int dataLength = "".length();
        // The first chunk length is set here; each later length is the char code found just after
        // the previous chunk.
        int chunkLength = 7;
        int position = -1;
        int seed = 18;
        boolean lastBlock = false;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int key;
                // Each character is XORed with seed XOR a key that cycles through seven values by
                // its index within the chunk.
                switch (index % 7) {
                    case 0:
                        key = 5;
                        break;
                    case 1:
                        key = 31;
                        break;
                    case 2:
                        key = 8;
                        break;
                    case 3:
                        key = 104;
                        break;
                    case 4:
                        key = 27;
                        break;
                    case 5:
                        key = 117;
                        break;
                    default:
                        key = 56;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (seed ^ key));
                index++;
            } while (index < chars.length);
            // Interning lets equal strings share one instance.
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            // While data remains, the next character gives the next chunk's length and the loop
            // continues with the same seed.
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            // The first block's end resets position, chunk length and seed for the second block;
            // the second block's end leaves the loop.
            if (lastBlock) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = 2;
            position = -1;
            seed = 74;
            lastBlock = true;
        }

        // setOf keeps insertion order and drops duplicates.
        keywords = SetsKt.setOf(decoded[1], decoded[0], decoded[4]);
        // Keys are the file types' getName() values, so lookups must use those names.
        keywordsByFileType = MapsKt.mapOf(
            TuplesKt.to(BashFileType.INSTANCE.getName(), SetsKt.setOf(decoded[5], decoded[3], decoded[6])),
            TuplesKt.to(ShellScriptFileType.INSTANCE.getName(), SetsKt.setOf(decoded[2], decoded[8], decoded[7]))
        );
    }

    // TRUE if the set holds the first value, FALSE if it holds the second, null otherwise
    private static <T> Boolean membership(Set<? extends T> set, T included, T excluded) {
        return set.contains(included) ? Boolean.valueOf(true) : set.contains(excluded) ? Boolean.valueOf(false) : null;
    }

    public static final Set getKeywords() {
        return keywords;
    }

    /**
     * Raw-typed public entry to membership.
     */
    public static final Boolean lookupMembership(Set set, Object included, Object excluded) {
        return membership(set, included, excluded);
    }

    public static final Map getKeywordsByFileType() {
        return keywordsByFileType;
    }
}
