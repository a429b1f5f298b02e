package pro.drabeno

/** Word lists shared by the shell dialects. */
object ShellKeywords2 {
    /** The reserved words of every dialect. */
    @JvmField
    val RESERVED_WORDS: Set<String> = ShellDialect2.entries.flatMapTo(HashSet()) { it.reservedWords }
}
