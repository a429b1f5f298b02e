/*
 * Holds plugin-wide objects that are built once, when the class is first loaded: a Logger and a
 * root Disposable. Each is created with a name from the string table that the static block
 * rebuilds from a packed constant. INSTANCE is the only object of this class, because the
 * constructor is private.
 */
package pro.drabeno;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Disposer;

public final class PluginConstants {

    public static final PluginConstants INSTANCE;
    public static final Logger LOG;
    public static final Disposable DISPOSABLE;

    private PluginConstants() {
    }

    static {
        // Decodes the packed obfuscated strings; each chunk is preceded by its length
        String[] strings = new String[2];
        // count indexes the next free slot in strings. The array holds exactly two entries, and
        // LOG and DISPOSABLE read them below.
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // Length of the first chunk. Each later chunk length is read from the character that
        // follows the previous chunk.
        char chunkLength = '\u0010';
        int position = -1;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int length = chars.length;
            int index = 0;
            boolean checkBounds = length > 1;
            while (true) {
                if (checkBounds && length <= index) {
                    break;
                }
                int key;
                // The key is chosen by the character's position modulo 7, so the mask pattern
                // repeats every seven characters within a chunk.
                switch (index % 7) {
                    case 0:
                        key = 95;
                        break;
                    case 1:
                        key = 29;
                        break;
                    case 2:
                        key = 93;
                        break;
                    case 3:
                        key = 122;
                        break;
                    case 4:
                        key = 23;
                        break;
                    case 5:
                        key = 105;
                        break;
                    default:
                        key = 124;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (41 ^ key));
                index++;
                checkBounds = true;
            }
            strings[count++] = new String(chars).intern();
            // Advances past the chunk just read. If characters remain, the one at the new position
            // gives the next chunk's length, and the increment at the top of the loop then steps
            // over it.
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            break;
        }
        INSTANCE = new PluginConstants();
        LOG = Logger.getInstance(strings[0]);
        // Named root Disposable that other plugin objects can register under, so they are disposed
        // together with it.
        DISPOSABLE = Disposer.newDisposable(strings[1]);
    }
}
