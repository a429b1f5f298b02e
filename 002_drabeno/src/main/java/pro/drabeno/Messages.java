/*
 * A thin front to BashProBundle. message returns text at once, and lazyMessage returns a Supplier
 * that looks the text up later. Both copy the params array first. The Default variants take a bit
 * mask; with bit 2 set they drop the given params and use none.
 */
package pro.drabeno;

import java.util.Arrays;
import java.util.function.Supplier;

public final class Messages {
    public static final String message(String key, Object... params) {
        return BashProBundle.INSTANCE.getMessage(key, Arrays.copyOf(params, params.length));
    }

    public static String messageDefault(String key, Object[] params, int mask, Object marker) {
        // For example, mask 2 as passed by this code's callers replaces params with an empty
        // array.
        if ((mask & 2) != 0) {
            int size = 0;
            params = new Object[0];
        }
        return message(key, params);
    }

    public static final Supplier<String> lazyMessage(String key, Object... params) {
        return BashProBundle.INSTANCE.getLazyMessage(key, Arrays.copyOf(params, params.length));
    }

    public static Supplier lazyMessageDefault(String key, Object[] params, int mask, Object marker) {
        if ((mask & 2) != 0) {
            int size = 0;
            params = new Object[0];
        }
        return lazyMessage(key, params);
    }
}
