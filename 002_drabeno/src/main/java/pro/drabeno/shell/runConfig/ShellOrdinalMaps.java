/*
 * Precomputes lookup tables indexed by enum ordinal so that a switch can test for
 * ShellDialect.Shebang or ScriptSourceType.ScriptSnippet. In each table, the matching slot holds 1
 * and every other slot holds 0.
 */
package pro.drabeno.shell.runConfig;

import pro.drabeno.ShellDialect;

// Switch maps over enum ordinals
public final class ShellOrdinalMaps {

    public static final int[] shebangOrdinals;
    public static final int[] snippetOrdinals;

    static {
        shebangOrdinals = new int[ShellDialect.values().length];
        // NoSuchFieldError is swallowed, so a constant missing at run time leaves its table all
        // zeros instead of failing class initialization.
        try { shebangOrdinals[ShellDialect.Shebang.ordinal()] = 1; } catch (NoSuchFieldError ignored) {}

        snippetOrdinals = new int[ScriptSourceType.values().length];
        try { snippetOrdinals[ScriptSourceType.ScriptSnippet.ordinal()] = 1; } catch (NoSuchFieldError ignored) {}
    }

}
