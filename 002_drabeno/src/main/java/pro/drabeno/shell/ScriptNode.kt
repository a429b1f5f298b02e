package pro.drabeno.shell

/** A documentation comment: the text of its lines without the comment signs. */
class ScriptNode(private val lines: List<String>) {
    /** The lines that describe, before the first tag line (one that starts with `@`), without blank lines. */
    fun descriptionLines(): List<String> = lines.takeWhile { !it.trimStart().startsWith("@") }.filter { it.isNotBlank() }

    class Parser {
        /** The comment's lines without their `#` signs; null if a line is not a comment. */
        fun parse(text: String): ScriptNode? {
            val lines = text.lines().map { it.trimStart() }
            if (lines.any { !it.startsWith("#") }) return null
            return ScriptNode(lines.map { it.trimStart('#').removePrefix(" ") })
        }
    }

    companion object {
        val parser = Parser()
    }
}
