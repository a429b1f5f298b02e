/*
 * Builds four int tables, each sized to its enum's constant count and indexed by ordinal, that map
 * selected constants to small case numbers starting at 1. Every slot not assigned here keeps
 * Java's default of 0, so a lookup for an unlisted constant falls to a default branch.
 */
package pro.drabeno.shell.runConfig;

import pro.drabeno.ShellDialect;
import pro.drabeno.shell.ExecutionMode;

/*
 * Ordinal lookup tables backing switches over the run configuration enums.
 */
public final class EnumOrdinalMaps {
  /**
   * A lookup of kindOrdinals[v.ordinal()] gives 1 for ScriptPath, 2 for ScriptSnippet and 0 for
   * any other constant.
   */
  public static final int[] kindOrdinals = new int[ScriptSourceType.values().length];

  static {
    try {
      // Each assignment sits in its own try, so a NoSuchFieldError for one constant leaves only
      // that slot at 0 and lets class initialization finish.
      kindOrdinals[ScriptSourceType.ScriptPath.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      kindOrdinals[ScriptSourceType.ScriptSnippet.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
  }

  public static final int[] shebangOrdinals = new int[ShellDialect.values().length];

  static {
    try {
      shebangOrdinals[ShellDialect.Shebang.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
  }

  public static final int[] automaticModeOrdinals = new int[ExecutionMode.values().length];

  static {
    try {
      automaticModeOrdinals[ExecutionMode.Automatic.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
  }

  /**
   * OS maps to 1, POSIX 2, Bash 3, Zsh 4, Automatic 5 and CustomInterpreter 6; for example,
   * InterpreterType.Zsh.ordinal() indexes a slot holding 4.
   */
  public static final int[] interpreterOrdinals = new int[InterpreterType.values().length];

  static {
    try {
      interpreterOrdinals[InterpreterType.OS.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      interpreterOrdinals[InterpreterType.POSIX.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      interpreterOrdinals[InterpreterType.Bash.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      interpreterOrdinals[InterpreterType.Zsh.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      interpreterOrdinals[InterpreterType.Automatic.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      interpreterOrdinals[InterpreterType.CustomInterpreter.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
  }
}
