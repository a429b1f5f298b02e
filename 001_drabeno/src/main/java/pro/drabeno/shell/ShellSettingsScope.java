package pro.drabeno.shell;

/** The code style whose settings a code-style page shows. */
public enum ShellSettingsScope {
    GoogleShellCodeStyle
}
