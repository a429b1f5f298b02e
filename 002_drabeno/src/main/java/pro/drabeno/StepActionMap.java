/*
 * Maps DebugStep ordinals to small case numbers (Stop 1, StepInto 2, StepOver 3, any other 0),
 * filled once in the static initializer.
 */
package pro.drabeno;

public final class StepActionMap {
    public static final int[] stepActionOrdinals;

    static {
        int[] ordinals = new int[DebugStep.values().length];
        // Each store is guarded, so a DebugStep constant missing at run time leaves its slot at
        // zero.
        try {
            ordinals[DebugStep.Stop.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            ordinals[DebugStep.StepInto.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            ordinals[DebugStep.StepOver.ordinal()] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        stepActionOrdinals = ordinals;
    }
}
