/*
 * Maps each IndexKind ordinal to a switch case number: Regular to 1, ArrayIndexed to 2,
 * ArrayAssociative to 3, and any other constant to 0.
 */
package pro.drabeno.shell;

public final class VariableKindSwitchMap {
    public static final int[] ordinalMap;

    static {
        int[] mapping = new int[IndexKind.values().length];
        // Each catch leaves that slot at 0 if the constant is missing at run time, so the other
        // entries still load.
        try {
            mapping[IndexKind.Regular.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {

        }
        try {
            mapping[IndexKind.ArrayIndexed.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {

        }
        try {
            mapping[IndexKind.ArrayAssociative.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {

        }
        ordinalMap = mapping;
    }
}
