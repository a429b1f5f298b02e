/*
 * Maps each BashdbVersion ordinal to a fixed number: Automatic to 1, BashV4 to 2, BashV5 to 3, and
 * any other constant to 0.
 */
package pro.drabeno.shell;

public final class ShellVersionMapping {
    public static final int[] ordinalMap;

    static {
        int[] entries = new int[BashdbVersion.values().length];
        // If a constant is missing at run time, the NoSuchFieldError is caught and its slot stays
        // 0, so class initialisation does not fail.
        try {
            entries[BashdbVersion.Automatic.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            entries[BashdbVersion.BashV4.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            entries[BashdbVersion.BashV5.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        ordinalMap = entries;
    }
}
