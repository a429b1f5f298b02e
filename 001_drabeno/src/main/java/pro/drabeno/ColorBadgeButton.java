/*
 * A plugin-style colored badge button whose text, background and border colors come from theme
 * keys, each with a fallback color. The static block decodes the three theme-key strings from one
 * encoded string, then builds the shared colors. Every instance applies them in its constructor.
 * The static getters expose the same shared colors to other code.
 */
package pro.drabeno;

import com.intellij.ide.plugins.newui.ColorButton;
import com.intellij.ui.JBColor;

import java.awt.Color;

public final class ColorBadgeButton extends ColorButton {
    /**
     * Companion instance created in the static block; it is built with a null argument.
     */
    private static final ColorBadgeButtonCompanion Companion;
    /**
     * Fallback color for the background and border keys, built from a light-theme and a dark-theme
     * RGB value.
     */
    private static final Color defaultColor;
    private static final Color textColor;
    private static final Color backgroundColor;
    private static final Color borderColor;

    static {
        // Decodes the encoded string table, one chunk per entry
        String[] decoded = new String[3];
        int decodedCount = 0;
        String encoded = "";
        int encodedLength = "".length();
        // The first chunk's length is fixed at 31. Each later chunk is preceded by one character
        // whose value gives its length, and position skips that character through the increment at
        // the top of the outer loop.
        char chunkLength = '\u001f';
        int position = -1;
        outer:
        while (true) {
            position++;
            char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
            int charIndex = 0;
            // Each chunk runs through the same alternating test-then-rewrite loop. Characters are
            // XORed with 17 ^ mask, and mask cycles through seven values by index.
            boolean checkEnd = chars.length > 1;
            while (true) {
                if (!checkEnd) {
                    int mask;
                    switch (charIndex % 7) {
                        case 0:
                            mask = 17;
                            break;
                        case 1:
                            mask = 21;
                            break;
                        case 2:
                            mask = 49;
                            break;
                        case 3:
                            mask = 41;
                            break;
                        case 4:
                            mask = 77;
                            break;
                        case 5:
                            mask = 38;
                            break;
                        default:
                            mask = 117;
                            break;
                    }
                    chars[charIndex] = (char) (chars[charIndex] ^ (17 ^ mask));
                    charIndex++;
                    checkEnd = true;
                    continue;
                }
                if (chars.length <= charIndex) {
                    decoded[decodedCount++] = new String(chars).intern();
                    // When the advanced position is still inside the encoded string, the next
                    // length character is read and the outer loop decodes another chunk. Otherwise
                    // all entries are done and the colors are built.
                    if ((position += chunkLength) < encodedLength) {
                        chunkLength = encoded.charAt(position);
                        break;
                    }
                    // The colors are built only after decoding, because namedColor needs the
                    // decoded keys.
                    Companion = new ColorBadgeButtonCompanion(null);
                    defaultColor = new JBColor(1930175, 1265024);
                    // namedColor looks the key up in the current theme and uses the second
                    // argument when the key is absent. The text color falls back to ColorButton's
                    // white foreground.
                    textColor = JBColor.namedColor(decoded[1], ColorButton.WhiteForeground);
                    // Background and border share defaultColor, so it must be assigned before
                    // these two lines.
                    backgroundColor = JBColor.namedColor(decoded[0], ColorBadgeButton.defaultColor);
                    borderColor = JBColor.namedColor(decoded[2], ColorBadgeButton.defaultColor);
                    break outer;
                }
                checkEnd = false;
            }
        }
    }

    /**
     * Applies the three shared colors before setting the text, so every badge looks the same under
     * a given theme.
     */
    public ColorBadgeButton(String text) {
        super();
        this.setTextColor(ColorBadgeButton.textColor);
        this.setBgColor(ColorBadgeButton.backgroundColor);
        this.setBorderColor(ColorBadgeButton.borderColor);
        this.setText(text);
    }

    public static final Color getDefaultColor() {
        return defaultColor;
    }

    public static final Color getTextColor() {
        return textColor;
    }

    public static final Color getBackgroundColor() {
        return backgroundColor;
    }

    public static final Color getBorderColor() {
        return borderColor;
    }
}
