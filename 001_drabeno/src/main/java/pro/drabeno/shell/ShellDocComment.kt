/*
 * Parses a function's doc comment lines into lists of description lines, options, parameters, exit
 * codes and variables; parse returns null when no line starts with a tag. Each line is trimmed,
 * and a tagged line splits into the tag, a first word used as the name or code, and the remaining
 * text.
 */
package pro.drabeno.shell

/**
 * A function's doc comment read as tagged lines: `@description` and the untagged lines before any tag, `@option TEXT`,
 * `@param NAME TEXT`, `@exitcode CODE TEXT`, `@variable NAME TEXT`. A comment with no tag is none.
 */
class ShellDocComment(
    val descriptionLines: List<String>,
    val options: List<String>,
    val parameters: List<Entry>,
    val exitCodes: List<ExitCode>,
    val variables: List<Entry>
) {
    class Entry(val name: String, val description: String?)

    class ExitCode(val code: String, val description: String?)

    companion object {
        fun parse(lines: List<String>): ShellDocComment? {
            // Only leading spaces are ignored in this check, so "x @param" has no tag. An empty
            // list also gives null.
            if (lines.none { it.trimStart().startsWith("@") }) return null
            val description = ArrayList<String>()
            val options = ArrayList<String>()
            val parameters = ArrayList<Entry>()
            val exitCodes = ArrayList<ExitCode>()
            val variables = ArrayList<Entry>()
            var inDescription = true
            for (line in lines.map { it.trim() }) {
                val tag = if (line.startsWith("@")) line.substringBefore(' ') else null
                // For "@param FILE the input file": rest is "FILE the input file", name is "FILE",
                // text is "the input file". For "@param FILE" the text is null.
                val rest = line.substringAfter(' ', "").trim()
                val name = rest.substringBefore(' ')
                val text = rest.substringAfter(' ', "").trim().ifEmpty { null }
                when (tag) {
                    // Untagged lines count only while inDescription is true, so text after an
                    // @option or @param line is dropped until the next @description. Blank lines
                    // inside the description are kept as empty strings.
                    null -> if (inDescription) description.add(line)
                    "@description" -> { inDescription = true; if (rest.isNotEmpty()) description.add(rest) }
                    "@option" -> options.add(rest)
                    "@param" -> parameters.add(Entry(name, text))
                    "@exitcode" -> exitCodes.add(ExitCode(name, text))
                    "@variable" -> variables.add(Entry(name, text))
                }
                if (tag != null && tag != "@description") inDescription = false
            }
            return ShellDocComment(description, options, parameters, exitCodes, variables)
        }
    }
}
