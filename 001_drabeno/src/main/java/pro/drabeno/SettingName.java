package pro.drabeno;

/**
 * The names of the plug-in's settings pages, run configurations and features that BashSettingsKeys hands on. The
 * names themselves are not in the sources: each gives back its constant's name.
 */
public enum SettingName {
    PROJECT_SETTINGS,
    PROJECT_SETTINGS_SHELL_INTERPRETERS,
    PROJECT_SETTINGS_SCRIPT_LIBRARIES,
    RUN_CONFIG_BASH,
    RUN_CONFIG_JETBRAINS,
    RUN_CONFIG_BATS,
    FIND_USAGES,
    SETUP_WIZARD,
    DEBUGGER_BREAKPOINT_PROPERTIES,
    REFACTORING_INLINE_VARIABLE;

    public String getName() {
        return name();
    }
}
