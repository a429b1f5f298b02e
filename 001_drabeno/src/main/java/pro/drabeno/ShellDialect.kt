package pro.drabeno

/** Where the shell of a file was found. ShellDialectMapper reads them back from their stored byte. */
enum class ShellDialect {
    ShellDirective,
    Shebang,
    ShellMarkerLine,
    Filename,
    InjectionHost
}
