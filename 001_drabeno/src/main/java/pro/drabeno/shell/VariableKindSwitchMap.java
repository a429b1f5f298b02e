package pro.drabeno.shell;

public final class VariableKindSwitchMap {
    public static final int[] ordinalMap;

    static {
        int[] mapping = new int[VariableKind.values().length];
        try {
            mapping[VariableKind.Regular.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {

        }
        try {
            mapping[VariableKind.ArrayIndexed.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {

        }
        try {
            mapping[VariableKind.ArrayAssociative.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {

        }
        ordinalMap = mapping;
    }
}
