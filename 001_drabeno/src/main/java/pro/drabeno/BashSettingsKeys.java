/*
 * Singleton holding ten setting-name strings, each read once at class load from the getName of a
 * SettingName constant. Callers read them through getters and never change them.
 */
package pro.drabeno;

public final class BashSettingsKeys {
    /**
     * INSTANCE is created before the static block assigns the key fields. A constructor that read
     * those fields would therefore see null; the current constructor reads nothing.
     */
    public static final BashSettingsKeys INSTANCE = new BashSettingsKeys();
    private static final String projectSettingsKey;
    private static final String shellInterpretersKey;
    private static final String scriptLibrariesKey;
    private static final String runConfigBashKey;
    private static final String runConfigJetBrainsKey;
    private static final String runConfigBatsKey;
    private static final String findUsagesKey;
    private static final String setupWizardKey;
    private static final String debuggerBreakpointPropertiesKey;
    private static final String refactoringInlineVariableKey;

    /**
     * Private, so INSTANCE is the only instance.
     */
    private BashSettingsKeys() {
    }

    /**
     * Each getter returns the value fixed at class load, with no lookup at call time.
     */
    public final String getProjectSettingsKey() {
        return projectSettingsKey;
    }

    public final String getShellInterpretersKey() {
        return shellInterpretersKey;
    }

    public final String getScriptLibrariesKey() {
        return scriptLibrariesKey;
    }

    public final String getRunConfigBashKey() {
        return runConfigBashKey;
    }

    public final String getRunConfigJetBrainsKey() {
        return runConfigJetBrainsKey;
    }

    public final String getRunConfigBatsKey() {
        return runConfigBatsKey;
    }

    public final String getFindUsagesKey() {
        return findUsagesKey;
    }

    public final String getSetupWizardKey() {
        return setupWizardKey;
    }

    public final String getDebuggerBreakpointPropertiesKey() {
        return debuggerBreakpointPropertiesKey;
    }

    public final String getRefactoringInlineVariableKey() {
        return refactoringInlineVariableKey;
    }

    static {
        // The pairing is one to one: each field takes the name of the SettingName constant it is
        // named after. Adding a key means adding a field, this assignment and a getter.
        projectSettingsKey = SettingName.PROJECT_SETTINGS.getName();
        shellInterpretersKey = SettingName.PROJECT_SETTINGS_SHELL_INTERPRETERS.getName();
        scriptLibrariesKey = SettingName.PROJECT_SETTINGS_SCRIPT_LIBRARIES.getName();
        runConfigBashKey = SettingName.RUN_CONFIG_BASH.getName();
        runConfigJetBrainsKey = SettingName.RUN_CONFIG_JETBRAINS.getName();
        runConfigBatsKey = SettingName.RUN_CONFIG_BATS.getName();
        findUsagesKey = SettingName.FIND_USAGES.getName();
        setupWizardKey = SettingName.SETUP_WIZARD.getName();
        debuggerBreakpointPropertiesKey = SettingName.DEBUGGER_BREAKPOINT_PROPERTIES.getName();
        refactoringInlineVariableKey = SettingName.REFACTORING_INLINE_VARIABLE.getName();
    }
}
