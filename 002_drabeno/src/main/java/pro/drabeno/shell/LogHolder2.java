/*
 * Holds one shared Logger, built once in the static initializer from a character array transformed
 * in place and returned by getLogger.
 */
package pro.drabeno.shell;

import com.intellij.openapi.diagnostic.Logger;

public final class LogHolder2 {
    private static final Logger LOG;

    public static final Logger getLogger() {
        return LOG;
    }

    // Decodes the logger category name before creating the logger.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        int limit = length;
        char[] buffer = chars;
        // Each character is XORed with seed ^ mask. With seed 7 at index 3 the mask is 106, so the
        // character is XORed with 109.
        int seed = 7;
        int step;
        // step selects the loop phase: 0 transforms the character at index, and 1 checks whether
        // index has reached limit.
        if (length <= 1) {
            step = 0;
        } else {
            step = 1;
        }
        while (true) {
            if (step == 0) {
                int key = seed;
                char[] target = buffer;
                int position = index;
                while (true) {
                    char c = target[position];
                    int mask;
                    // The mask repeats every 7 characters, so index 7 reuses the mask of index 0.
                    switch (index % 7) {
                        case 0:
                            mask = 61;
                            break;
                        case 1:
                            mask = 114;
                            break;
                        case 2:
                            mask = 48;
                            break;
                        case 3:
                            mask = 106;
                            break;
                        case 4:
                            mask = 7;
                            break;
                        case 5:
                            mask = 102;
                            break;
                        default:
                            mask = 17;
                            break;
                    }
                    target[position] = (char) (c ^ (key ^ mask));
                    index++;
                    // seed is fixed at 7, so this break always fires and exactly one character is
                    // transformed per phase.
                    if (seed != 0) {
                        break;
                    }
                    key = seed;
                    target = buffer;
                    position = seed;
                }
                step = 1;
                continue;
            }
            if (limit <= index) {
                // Once every character has been transformed, the array becomes the interned
                // category name passed to Logger.getInstance.
                String name = new String(buffer).intern();
                LOG = Logger.getInstance(name);
                break;
            }
            step = 0;
        }
    }
}
