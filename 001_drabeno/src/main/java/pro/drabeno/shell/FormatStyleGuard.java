/*
 * Passes a value through or suppresses it, depending on the active formatter settings and the code
 * style scope. Each public method returns its argument unchanged, or null when shfmt is the
 * settings context or the scope is the Google shell code style. The combined method returns null
 * when either condition holds.
 */
package pro.drabeno.shell;

public final class FormatStyleGuard {

    private static final String unlessShfmt(String value, ShellSettingsContext settings) {
        return settings != ShellSettingsContext.Shfmt ? value : null;
    }

    private static final String unlessGoogleStyle(String value, ShellSettingsScope scope) {
        return scope != ShellSettingsScope.GoogleShellCodeStyle ? value : null;
    }

    private static final String unlessShfmtOrGoogleStyle(String badValue, ShellSettingsContext settings, ShellSettingsScope scope) {
        // The value survives only when both conditions fail; e.g. Shfmt with any scope gives null.
        return settings != ShellSettingsContext.Shfmt && scope != ShellSettingsScope.GoogleShellCodeStyle ? badValue : null;
    }

    public static String forShfmt(String value, ShellSettingsContext settings) {
        return unlessShfmt(value, settings);
    }

    public static String forShfmtOrGoogleStyle(String badValue, ShellSettingsContext settings, ShellSettingsScope scope) {
        return unlessShfmtOrGoogleStyle(badValue, settings, scope);
    }

    public static String forGoogleStyle(String value, ShellSettingsScope scope) {
        return unlessGoogleStyle(value, scope);
    }

}
