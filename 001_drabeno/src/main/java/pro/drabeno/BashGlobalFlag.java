/*
 * Exposes one shared AtomicBoolean, false at class load, that every caller of getFlag reads and
 * updates atomically.
 */
package pro.drabeno;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BashGlobalFlag {
    private static final AtomicBoolean flag = new AtomicBoolean(false);

    public static final AtomicBoolean getFlag() {
        return flag;
    }
}
