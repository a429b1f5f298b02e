package pro.drabeno

/** How shell names, file names and first lines map to the shell of a file. */
enum class FilterMode {
    DEFAULT;

    /** The shell a program name stands for, as in a shebang or a shell directive. */
    fun forName(name: String): ShellDialect2? = when (name.substringAfterLast('/')) {
        "sh", "dash", "ash", "ksh", "mksh" -> ShellDialect2.PosixSh
        "bash" -> ShellDialect2.Bash
        "zsh" -> ShellDialect2.Zsh
        "bats" -> ShellDialect2.Bats
        else -> null
    }

    fun forNameOrDefault(name: String): ShellDialect2 = forName(name) ?: ShellDialect2.Bash

    /** The shell of a file by its extension. */
    fun forFileName(name: String): ShellDialect2? = when (name.substringAfterLast('.', "").lowercase()) {
        "sh", "bash" -> ShellDialect2.Bash
        "zsh" -> ShellDialect2.Zsh
        "bats" -> ShellDialect2.Bats
        "dash", "ksh", "mksh" -> ShellDialect2.PosixSh
        else -> null
    }

    /** The shell of a start-up file by its name without the leading dot. */
    fun forNormalizedFileName(name: String): ShellDialect2? = when (name) {
        "bashrc", "bash_profile", "bash_login", "bash_logout", "bash_aliases" -> ShellDialect2.Bash
        "zshrc", "zshenv", "zprofile", "zlogin", "zlogout" -> ShellDialect2.Zsh
        "profile" -> ShellDialect2.PosixSh
        else -> null
    }

    /** The zsh completion and autoload markers that open a zsh function file in place of a shebang. */
    fun forMarkerLine(line: String): ShellDialect2? = when (line.trim().substringBefore(' ')) {
        "#compdef", "#autoload" -> ShellDialect2.Zsh
        else -> null
    }
}
