/*
 * Singleton message lookup. The static initializer builds a bundle name, then creates INSTANCE and
 * a ScopeHolder for that name. message forwards a key and its arguments to that holder, and
 * messageDefault is a static helper that passes an empty argument array when bit 2 of its mask is
 * set.
 */
package pro.drabeno;

import java.util.Arrays;

/** API for messages used within the bash plugin. */
public final class BashBundle2 {
    public static final BashBundle2 INSTANCE;
    private static final ScopeHolder bundle;

    private BashBundle2() {
    }

    public final String message(String key, Object... params) {
        // Arrays.copyOf hands the holder its own copy of the varargs array rather than the
        // caller's array.
        return bundle.getMessage(key, Arrays.copyOf(params, params.length));
    }

    static {
        char[] chars = "".toCharArray();
        int index = 0;
        // Each character is XOR-ed with the key and a position-dependent mask.
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 8;
                    break;
                case 1:
                    mask = 120;
                    break;
                case 2:
                    mask = 96;
                    break;
                case 3:
                    mask = 25;
                    break;
                case 4:
                    mask = 85;
                    break;
                case 5:
                    mask = 111;
                    break;
                default:
                    mask = 6;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (100 ^ mask));
            index++;
        } while (index < chars.length);
        String bundleName = new String(chars).intern();
        // bundle is assigned last, and message reads it, so message relies on this initializer
        // having completed.
        INSTANCE = new BashBundle2();
        bundle = new ScopeHolder(bundleName);
    }

    public static String messageDefault(BashBundle2 instance, String key, Object[] params, int defaultsMask, Object marker) {
        // Only bit value 2 is tested, meaning the caller omitted params; the other mask bits and
        // the marker argument are never read.
        if ((defaultsMask & 2) != 0) {
            params = new Object[0];
        }

        return instance.message(key, params);
    }
}
