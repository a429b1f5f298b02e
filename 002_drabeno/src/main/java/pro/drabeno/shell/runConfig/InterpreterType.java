package pro.drabeno.shell.runConfig;

/**
 * Which interpreter runs a script: the one the script names in its shebang line, else the one of its shell dialect
 * (Automatic); the operating system, which runs the file itself (OS); POSIX sh, bash or zsh from the PATH; or the
 * program at the configuration's interpreter path (CustomInterpreter).
 */
public enum InterpreterType {
    Automatic,
    OS,
    POSIX,
    Bash,
    Zsh,
    CustomInterpreter
}
