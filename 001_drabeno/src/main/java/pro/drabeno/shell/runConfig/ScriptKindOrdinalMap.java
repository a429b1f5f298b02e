/*
 * Maps ScriptSourceType ordinals to case numbers: ScriptPath gets 1, ScriptSnippet 2, others 0; a
 * constant missing at runtime leaves its slot 0.
 */
package pro.drabeno.shell.runConfig;

public final class ScriptKindOrdinalMap {

    public static final int[] ordinals = new int[ScriptSourceType.values().length];

    static {
        try {
            ordinals[ScriptSourceType.ScriptPath.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ScriptSourceType.ScriptSnippet.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
    }
}
