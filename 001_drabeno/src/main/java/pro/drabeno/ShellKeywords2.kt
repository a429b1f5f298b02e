package pro.drabeno

/** Word lists shared by the shell dialects. */
object ShellKeywords2 {
    /** The reserved words of every dialect. */
    @JvmField
    val RESERVED_WORDS: Set<String> = ShellDialect2.entries.flatMapTo(HashSet()) { it.reservedWords }

    /** The words under which a compound or keyword command's documentation is shown: its reserved words. */
    val redirects: Set<String> = RESERVED_WORDS

    /** The words under which a condition's documentation is shown: its reserved words. */
    val conditionalWords: Set<String> = RESERVED_WORDS
}
