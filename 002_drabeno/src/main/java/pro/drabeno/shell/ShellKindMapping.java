package pro.drabeno.shell;

// Switch table from ShellKind ordinals to case numbers.
public final class ShellKindMapping {
    public static final int[] SWITCH_MAP;

    static {
        // Sized by values() so every ordinal has a slot; constants missing at runtime keep 0,
        // which matches no case.
        int[] mapping = new int[ShellKind.values().length];
        try {
            mapping[ShellKind.None.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ShellKind.Posix.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ShellKind.Bash.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ShellKind.Zsh.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        SWITCH_MAP = mapping;
    }
}
