/*
 * Holds a single ExtensionPointName for ShellExtensionProvider, whose name is built from a
 * character array in the static initializer. init() has an empty body, so calling it only forces
 * the class to initialize.
 */
package pro.drabeno.shell;

import com.intellij.openapi.extensions.ExtensionPointName;

public final class ShellExtensions {
    static final ShellExtensions INSTANCE;

    private static final ExtensionPointName<ShellExtensionProvider> extensionPoint;

    public final ExtensionPointName<ShellExtensionProvider> getExtensionPoint() {
        return extensionPoint;
    }

    private ShellExtensions() {
    }

    static {
        String encoded = "";
        int keyIndex = 0;
        char[] chars = encoded.toCharArray();
        int length = chars.length;

        // Each character is XORed with 94 and with one of seven key values chosen by its position
        // modulo 7; the resulting string is interned.
        for(int index = 0; index < length; ++index) {
            char current = chars[index];
            chars[index] = (char)(current ^ 94 ^ (keyIndex % 7 != 0 ? (keyIndex % 7 != 1 ? (keyIndex % 7 != 2 ? (keyIndex % 7 != 3 ? (keyIndex % 7 != 4 ? (keyIndex % 7 != 5 ? 98 : 77) : 124) : 85) : 126) : 91) : 72));
            ++keyIndex;
        }

        String extensionPointName = (new String(chars)).intern();
        INSTANCE = new ShellExtensions();
        extensionPoint = new ExtensionPointName<>(extensionPointName);
    }

    public static void init() {}
}
