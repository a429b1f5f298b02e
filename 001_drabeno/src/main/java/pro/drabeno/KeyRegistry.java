/*
 * Creates three IntelliJ user-data keys for Boolean values once, at class load, and hands them out
 * through getters. Two are KeyWithDefaultValue keys whose default is false, and one is a plain Key
 * with no default. Their names are unpacked from a string in the static block, so the keys exist
 * only after that block finishes.
 */
package pro.drabeno;

import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.KeyWithDefaultValue;

import org.jetbrains.annotations.NotNull;

public final class KeyRegistry {
    @NotNull
    private static final KeyWithDefaultValue<Boolean> defaultKeyA;
    @NotNull
    private static final KeyWithDefaultValue<Boolean> defaultKeyB;
    @NotNull
    private static final Key<Boolean> plainKey;

    static {
        // key names are stored encoded as length-prefixed chunks and decoded here
        String[] decoded = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // The first chunk's length is a fixed constant. Each later length is read from the
        // character right after the previous chunk, and the offset++ at the top of the loop then
        // steps past that length character.
        char chunkLength = '\u001b';
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int pos = 0;
            do {
                int mask;
                // Each character is XORed with 66 combined with a mask picked by its position
                // modulo 7, so the pattern repeats every seven characters; applying the same XOR
                // again restores the input.
                switch (pos % 7) {
                    case 0:
                        mask = 104;
                        break;
                    case 1:
                        mask = 71;
                        break;
                    case 2:
                        mask = 93;
                        break;
                    case 3:
                        mask = 20;
                        break;
                    case 4:
                        mask = 45;
                        break;
                    case 5:
                        mask = 56;
                        break;
                    default:
                        mask = 112;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (66 ^ mask));
                pos++;
            } while (pos < chars.length);
            // Names are stored in read order and interned. The array holds three, so the packed
            // data must yield no more than three chunks.
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            break;
        }
        // Index 0 names defaultKeyA, index 1 defaultKeyB and index 2 plainKey.
        plainKey = Key.create(decoded[2]);
        defaultKeyB = KeyWithDefaultValue.create(decoded[1], Boolean.valueOf(false));
        defaultKeyA = KeyWithDefaultValue.create(decoded[0], Boolean.valueOf(false));
    }

    @NotNull
    public static final KeyWithDefaultValue<Boolean> getDefaultKeyA() {
        return defaultKeyA;
    }

    @NotNull
    public static final KeyWithDefaultValue<Boolean> getDefaultKeyB() {
        return defaultKeyB;
    }

    @NotNull
    public static final Key<Boolean> getPlainKey() {
        return plainKey;
    }
}
