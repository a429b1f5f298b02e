package pro.drabeno;

/** The dialects that ShellDialects and DialectRegistry list. */
public enum ShellSettingsEvent {
    Bash,
    GoogleStyle,
    POSIX,
    Zsh,
    BatsCore
}
