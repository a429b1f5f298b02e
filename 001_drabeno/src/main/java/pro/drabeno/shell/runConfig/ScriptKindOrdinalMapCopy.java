/*
 * Holds the same mapping as ScriptKindOrdinalMap in its own array: ScriptPath gets 1,
 * ScriptSnippet 2, any other ScriptSourceType 0, with NoSuchFieldError caught per constant.
 */
package pro.drabeno.shell.runConfig;

public final class ScriptKindOrdinalMapCopy {
    public static final int[] scriptKindOrdinals = new int[ScriptSourceType.values().length];

    static {
        try {
            scriptKindOrdinals[ScriptSourceType.ScriptPath.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            scriptKindOrdinals[ScriptSourceType.ScriptSnippet.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
    }
}
