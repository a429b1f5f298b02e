/*
 * Lookup table indexed by InterpreterType ordinal in which only OS maps to 1 and every other
 * constant maps to 0.
 */
package pro.drabeno.shell.runConfig;

public final class OsOrdinalMap {
    public static final int[] osOrdinals;

    static {
        int[] mapping = new int[InterpreterType.values().length];
        try {
            mapping[InterpreterType.OS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        osOrdinals = mapping;
    }
}
