/*
 * A concrete file element type, created for a PromptLanguages value and passed to the base with a
 * debug name. That name is held in a static field set when the class loads. All parsing and stub
 * handling comes from BashFileElementBase.
 */
package pro.drabeno;

public final class BashFileElementType extends BashFileElementBase {

    /**
     * Creates a file element type for the given language.
     */
    BashFileElementType(PromptLanguages language) {
        super(elementName, language);
    }

    /**
     * Set once in the static block below, which runs before any constructor, so super always
     * receives a non-null name.
     */
    private static final String elementName;

    static {
        // Decodes the debug name when the class is loaded
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 106;
                    break;
                case 1:
                    mask = 61;
                    break;
                case 2:
                    mask = 56;
                    break;
                case 3:
                    mask = 26;
                    break;
                case 4:
                    mask = 71;
                    break;
                case 5:
                    mask = 45;
                    break;
                default:
                    mask = 28;
                    break;
            }
            // Each character is XORed with 97 combined with a mask that repeats every seven
            // positions.
            chars[index] = (char) (chars[index] ^ (97 ^ mask));
            index++;
        }
        elementName = new String(chars).intern();
    }
}
