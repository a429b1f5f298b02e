/*
 * Holds a fixed set of three strings built once in a static initializer and shared through
 * getValues.
 */
package pro.drabeno.shell.runConfig;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class ConstantStringSet {

    private static final Set<String> values;

    static {
        // The entries are stored obfuscated in one packed string and decoded when the class loads.
        String[] decoded = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // The first chunk is 19 chars long; each later chunk's length is the char stored right
        // after the previous chunk, which the pre-increment of offset then steps over.
        int chunkLength = 19;
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask cycles with period 7 over a char's position within its chunk,
                // restarting at position 0 for each chunk.
                switch (index % 7) {
                    case 0:
                        mask = 97;
                        break;
                    case 1:
                        mask = 95;
                        break;
                    case 2:
                        mask = 57;
                        break;
                    case 3:
                        mask = 101;
                        break;
                    case 4:
                        mask = 113;
                        break;
                    case 5:
                        mask = 97;
                        break;
                    default:
                        mask = 103;
                        break;
                }
                // Each char is XORed with 90 combined with its position's mask.
                chars[index] = (char) (chars[index] ^ (90 ^ mask));
                index++;
            } while (index < chars.length);
            // Interned so equal strings elsewhere share one instance; decoded has three slots, one
            // per chunk.
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            break;
        }
        // The set lists the third, first, then second chunk; setOf drops duplicates, so it holds
        // three members only if the chunks differ.
        values = SetsKt.setOf(decoded[2], decoded[0], decoded[1]);
    }

    public static final Set getValues() {
        return values;
    }
}
