package pro.drabeno.shell.runConfig;

/** The branch of the settings editor's hint for each interpreter type: 1 for OS, which runs the file itself. */
final class InterpreterWhenMappings {
    static final int[] MAPPING = new int[InterpreterType.values().length];

    static {
        MAPPING[InterpreterType.OS.ordinal()] = 1;
    }

    private InterpreterWhenMappings() {
    }
}
