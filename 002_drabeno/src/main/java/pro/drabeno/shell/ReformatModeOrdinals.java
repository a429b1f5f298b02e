/*
 * Maps BashdbVersion ordinals to switch case numbers: Automatic gives 1 and every other constant
 * 0, and loading still succeeds if Automatic is absent.
 */
package pro.drabeno.shell;

public final class ReformatModeOrdinals {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[BashdbVersion.values().length];

        try {
            mapping[BashdbVersion.Automatic.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        $EnumSwitchMapping$0 = mapping;
    }
}
