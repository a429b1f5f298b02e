/*
 * Maps each InterpreterShellType ordinal to a case number from 1 to 4 for switch statements.
 */
package pro.drabeno.shell;

// Switch table from InterpreterShellType ordinals to case numbers.
public final class ShellKindMapping {
    public static final int[] SWITCH_MAP;

    static {
        // Ordinals never assigned below stay 0, which is outside the 1 to 4 range.
        int[] mapping = new int[InterpreterShellType.values().length];
        try {
            // If a constant is missing from the enum at run time, NoSuchFieldError is thrown and
            // ignored, so its slot stays unset and the other entries are still filled.
            mapping[InterpreterShellType.None.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[InterpreterShellType.Posix.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[InterpreterShellType.Bash.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[InterpreterShellType.Zsh.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        SWITCH_MAP = mapping;
    }
}
