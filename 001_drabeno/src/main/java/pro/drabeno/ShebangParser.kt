package pro.drabeno

/** Reads a shebang line ("#!interpreter words...") into the interpreter and its words. */
object ShebangParser {
    fun parse(line: String): LanguageRegistry? {
        if (!line.startsWith("#!")) return null
        val words = line.substring(2).lineSequence().first().trim().split(' ', '\t').filter { it.isNotEmpty() }
        if (words.isEmpty()) return null
        return LanguageRegistry(words[0], words.drop(1))
    }
}
