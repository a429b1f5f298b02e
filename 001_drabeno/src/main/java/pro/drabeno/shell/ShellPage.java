package pro.drabeno.shell;

/** A variable shown by the debugger, as its icon and full value read it. */
public interface ShellPage {
    String getName();

    boolean isArray();

    boolean isReadOnly();

    /** Whether the variable is exported to the script's child processes. */
    boolean hasMarker();

    String getValueText();
}
