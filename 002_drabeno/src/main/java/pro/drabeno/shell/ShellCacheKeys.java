/*
 * Holds two IntelliJ Key objects for looking up cached IncludeRef lists, one for variables and one
 * for functions. Their names are built once in the static initializer, which XOR-decodes
 * length-prefixed segments of a string and gives any slot left empty a name made from its index.
 * Both keys are created at class load and shared by every caller.
 */
package pro.drabeno.shell;

import com.intellij.openapi.util.Key;
import com.intellij.psi.util.CachedValue;

import java.util.List;

public final class ShellCacheKeys {
    private static final Key<CachedValue<List<IncludeRef>>> variablesKey;
    private static final Key<CachedValue<List<IncludeRef>>> functionsKey;

    public static final Key<CachedValue<List<IncludeRef>>> getVariablesKey() {
        return ShellCacheKeys.variablesKey;
    }

    public static final Key<CachedValue<List<IncludeRef>>> getFunctionsKey() {
        return ShellCacheKeys.functionsKey;
    }

    static {
        // The key names are stored as XOR-encoded segments; each segment after the first
        // is preceded by a char holding its length.
        String encoded = "";
        String[] decoded = new String[2];
        int count = 0;
        int length = "".length();
        int segmentLength = 27;
        int offset = -1;
        while (offset + segmentLength < length) {
            offset++;
            char[] chars = encoded.substring(offset, offset + segmentLength).toCharArray();
            int index = 0;
            do {
                int key;
                // The key cycles through seven values by position in the segment, and each char is
                // XORed with 25 ^ key rather than key alone, so both constants are needed to
                // reverse it.
                switch (index % 7) {
                    case 0:
                        key = 101;
                        break;
                    case 1:
                        key = 49;
                        break;
                    case 2:
                        key = 27;
                        break;
                    case 3:
                        key = 15;
                        break;
                    case 4:
                        key = 51;
                        break;
                    case 5:
                        key = 21;
                        break;
                    default:
                        key = 108;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (25 ^ key));
                index++;
            } while (index < chars.length);
            // Segments fill the slots in order: slot 0 names the variables key and slot 1 the
            // functions key.
            decoded[count++] = new String(chars).intern();
            // The offset moves past the segment onto the next length char, and the offset++ at the
            // top of the loop then skips that char.
            if ((offset += segmentLength) < length) {
                segmentLength = encoded.charAt(offset);
                continue;
            }
            break;
        }
        for (int i = 0; i < decoded.length; i++) {
            if (decoded[i] == null) decoded[i] = "ShellCacheKeys." + i; // the emptied literal: a name made from its slot
        }
        // With the fallback, the two names stay distinct, for example ShellCacheKeys.0 and
        // ShellCacheKeys.1.
        variablesKey = Key.create(decoded[0]);
        functionsKey = Key.create(decoded[1]);
    }
}
