/*
 * Throwable whose message is one string built once in the static initializer; the only constructor
 * passes that same interned string to every instance.
 */
package pro.drabeno;

/**
 * Extends Throwable directly rather than Exception, so a catch of Exception will not intercept it.
 */
final class PluginException extends Throwable {
    private static final String message;

    static {
        char[] chars = "".toCharArray();
        int index = 0;
        // Each character is XOR-ed with the key and a position-dependent mask.
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 96;
                    break;
                case 1:
                    mask = 113;
                    break;
                case 2:
                    mask = 76;
                    break;
                case 3:
                    mask = 79;
                    break;
                case 4:
                    mask = 7;
                    break;
                case 5:
                    mask = 55;
                    break;
                default:
                    mask = 38;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (11 ^ mask));
            index++;
        } while (index < chars.length);
        // Interning makes the stored message the canonical String instance for its text.
        message = new String(chars).intern();
    }

    public PluginException() {
        super(message);
    }
}
