/*
 * Singleton holding a user-data Key for a file's BashFileType2 and the fixed list of supported
 * shell dialects. Both are built once in the static initializer, the key from a name computed
 * character by character, and are exposed through getters on INSTANCE.
 */
package pro.drabeno;

import com.intellij.openapi.util.Key;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DialectRegistry {
    
    public static final DialectRegistry INSTANCE;
    
    private static final Key<BashFileType2> dialectKey;
    
    private static final List<ShellSettingsEvent> dialects;

    static {
        // Decodes the obfuscated key name
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 22;
                    break;
                case 1:
                    mask = 56;
                    break;
                case 2:
                    mask = 1;
                    break;
                case 3:
                    mask = 31;
                    break;
                case 4:
                    mask = 64;
                    break;
                case 5:
                    mask = 90;
                    break;
                default:
                    mask = 95;
                    break;
            }
            // Each character is XORed with 70 ^ mask, where mask cycles through seven values by
            // position; for index 3, mask is 31 and the character is XORed with 89.
            chars[index] = (char) (chars[index] ^ (70 ^ mask));
            index++;
        } while (index < chars.length);
        String keyName = new String(chars).intern();

        INSTANCE = new DialectRegistry();
        // Key.create makes a distinct key even for an equal name, so callers must share
        // getDialectKey rather than create their own key.
        dialectKey = Key.create(keyName);
        // listOf gives a read-only list that keeps this order: Bash, GoogleStyle, POSIX, Zsh,
        // BatsCore.
        dialects = CollectionsKt.listOf(
            ShellSettingsEvent.Bash,
            ShellSettingsEvent.GoogleStyle,
            ShellSettingsEvent.POSIX,
            ShellSettingsEvent.Zsh,
            ShellSettingsEvent.BatsCore
        );
    }
    
    private DialectRegistry() {}
    
    public final Key<BashFileType2> getDialectKey() {
        return dialectKey;
    }
    
    public final List<ShellSettingsEvent> getDialects() {
        return dialects;
    }
}
