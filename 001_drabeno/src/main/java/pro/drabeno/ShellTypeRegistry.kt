package pro.drabeno

/** The interpreters the plug-in knows, and those it falls back to when a script names none of them. */
object ShellTypeRegistry {
    val knownShells: List<ShellType> = ShellType.entries

    val fallbackShells: List<ShellType> = listOf(ShellType.Bash, ShellType.PosixSh)
}
