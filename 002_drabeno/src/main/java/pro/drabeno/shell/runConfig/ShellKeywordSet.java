/*
 * Builds a fixed set of three strings once at class load, and getKeywords hands out that shared
 * set. The static block walks a packed character string one chunk at a time. The length of each
 * later chunk is read from the character that follows the previous chunk. Each character in a
 * chunk is XORed with a key and with a mask chosen by its position modulo 7, and the result is
 * interned. After the last chunk, the three results are reordered and wrapped in a read-only
 * Kotlin set.
 */
package pro.drabeno.shell.runConfig;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class ShellKeywordSet {

    private static final Set<String> keywords;

    // Decodes the packed strings at class load
    static {
        // Holds the decoded strings in the order their chunks appear; the final set uses a
        // different order.
        String[] decoded = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u0013';
        // Starts at -1 because every pass first increments offset: the first chunk then begins at
        // index 0, and each later chunk begins just past its length character.
        int offset = -1;
        Set<String> result;
        outer: while (true) {
            offset++;
            char[] buffer = packed.substring(offset, offset + chunkLength).toCharArray();
            int length = buffer.length;
            int index = 0;
            int end = length;
            int key = 92;
            int state;
            // State 0 transforms the character at index and state 1 checks whether the chunk is
            // finished; both starting values lead into the same per-character pass.
            if (length <= 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    int mixKey = key;
                    int position = index;
                    // Because key is nonzero, this loop breaks after one character, so each visit
                    // to state 0 advances index by exactly one.
                    while (true) {
                        char current = buffer[position];
                        int mask;
                        switch (index % 7) {
                            case 0:
                                mask = 69;
                                break;
                            case 1:
                                mask = 69;
                                break;
                            case 2:
                                mask = 16;
                                break;
                            case 3:
                                mask = 32;
                                break;
                            case 4:
                                mask = 100;
                                break;
                            case 5:
                                mask = 48;
                                break;
                            default:
                                mask = 3;
                                break;
                        }
                        // The character is XORed with the key combined with the position mask, so
                        // the same character value can give different results at different
                        // positions.
                        buffer[position] = (char) (current ^ (mixKey ^ mask));
                        index++;
                        if (key != 0) {
                            break;
                        }
                        mixKey = key;
                        position = key;
                    }
                    state = 1;
                    continue;
                }
                if (end <= index) {
                    decoded[count++] = new String(buffer).intern();
                    // Adding the chunk length moves offset onto the next length character; once
                    // that reaches packedLength, no chunks remain.
                    if ((offset += chunkLength) < packedLength) {
                        chunkLength = packed.charAt(offset);
                        break;
                    }
                    // Chunk order is rotated so that the third decoded string comes first,
                    // followed by the first and then the second.
                    String[] ordered = new String[3];
                    ordered[0] = decoded[2];
                    ordered[1] = decoded[0];
                    ordered[2] = decoded[1];
                    result = SetsKt.setOf(ordered);
                    break outer;
                }
                state = 0;
            }
        }
        keywords = result;
    }

    /**
     * Returns the raw Set built once in the static block; every caller gets the same instance.
     */
    public static final Set getKeywords() {
        return keywords;
    }

}
