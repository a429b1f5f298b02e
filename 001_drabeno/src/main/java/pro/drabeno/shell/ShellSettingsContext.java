package pro.drabeno.shell;

/** The formatter whose settings a code-style page shows. */
public enum ShellSettingsContext {
    Shfmt
}
