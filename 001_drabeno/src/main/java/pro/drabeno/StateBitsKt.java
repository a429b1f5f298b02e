/*
 * Helpers that compare long state values against bit masks.
 */
package pro.drabeno;

public final class StateBitsKt {

    public static final boolean isState(long state, long mask) {
        return state == mask;
    }

    public static final boolean isAnyState(long state, long mask) {
        return (state & mask) != 0L;
    }

    public static final boolean isInitialOrAnyState(long state, long mask) {
        return state == 0L || (state & mask) != 0L;
    }

    public static final int getStateExponent(long state) {
        // Computes log base 2 by dividing natural logs and truncating the result, so 2 gives 1.
        // Zero maps to 0 because its logarithm is undefined.
        return state == 0L ? 0 : (int) (Math.log((double) state) / Math.log(2.0D));
    }
}
