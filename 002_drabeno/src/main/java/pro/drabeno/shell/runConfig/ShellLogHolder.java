/*
 * Creates one platform Logger at class load, and getLog returns that shared instance. Its category
 * name is derived from a packed character string in the static block. Each character is XORed with
 * a fixed key and with a mask chosen by its position modulo 7, and the resulting string is
 * interned.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.openapi.diagnostic.Logger;

public final class ShellLogHolder {

    private static final Logger LOG;

    // Decodes the logger category at class load
    static {
        char[] buffer = "".toCharArray();
        int length = buffer.length;
        int index = 0;
        int end = length;
        int key = 116;
        int state;
        // State 0 transforms one character and state 1 checks for the end of the buffer; both
        // starting values lead into the same loop.
        if (length <= 1) {
            state = 0;
        } else {
            state = 1;
        }
        String category;
        while (true) {
            if (state == 0) {
                int mixKey = key;
                int position = index;
                // The key is nonzero, so this loop handles exactly one character per visit and
                // index moves forward by one.
                while (true) {
                    char current = buffer[position];
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 49;
                            break;
                        case 1:
                            mask = 77;
                            break;
                        case 2:
                            mask = 27;
                            break;
                        case 3:
                            mask = 126;
                            break;
                        case 4:
                            mask = 62;
                            break;
                        case 5:
                            mask = 115;
                            break;
                        default:
                            mask = 75;
                            break;
                    }
                    // The mask cycles through seven values by index, so equal input characters at
                    // different positions can map to different outputs.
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
            // When index reaches the buffer end, every character has been transformed and the
            // category string is built.
            if (end <= index) {
                category = new String(buffer).intern();
                break;
            }
            state = 0;
        }
        // The logger is looked up only after the category string is complete; getLog depends on
        // this field being set during class initialization.
        LOG = Logger.getInstance(category);
    }

    public static final Logger getLog() {
        return LOG;
    }

}
