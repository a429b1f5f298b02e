/*
 * Turns `declare -p` replies into variables: each line the declaration pattern matches yields one,
 * array elements are split out by the element pattern, and quoted values are unescaped by unquote;
 * lines that do not match are dropped.
 */
package pro.drabeno.shell

/** The variable listings of the back-ends. */
enum class OutputFormats : OutputFormat {
    /** `declare -p` lines: scalars by their quoted value, arrays by their elements. */
    DEFAULT {
        override fun parse(reply: String, sourcePath: String?): List<DebugVariable> = reply.lines().mapNotNull { line ->
            val match = DECLARATION.find(line) ?: return@mapNotNull null
            val (attributes, name, value) = match.destructured
            val array = attributes.contains('a') || attributes.contains('A')
            if (array && value.startsWith("(")) {
                val elements = ELEMENT.findAll(value).map { it.groupValues[1] to unquote(it.groupValues[2]) }.toList()
                DebugVariable(name, value, attributes.trim('-'), elements, sourcePath)
            } else {
                // A declaration without `=`, such as `declare -- x`, leaves group 3 unmatched and
                // gets a null value, while `x=""` gets an empty one.
                DebugVariable(name, if (match.groups[3] == null) null else unquote(value), attributes.trim('-'), null, sourcePath)
            }
        }
    };

    private companion object {
        val DECLARATION = Regex("""^declare -(\S+) ([A-Za-z_][A-Za-z0-9_]*)(?:=(.*))?$""")
        val ELEMENT = Regex("""\[([^\]]*)\]=("(?:[^"\\]|\\.)*")""")

        /** The text of a double-quoted declare value. */
        fun unquote(value: String): String {
            if (!value.startsWith("\"") || !value.endsWith("\"") || value.length < 2) return value
            val text = StringBuilder()
            var i = 1
            while (i < value.length - 1) {
                // A backslash is dropped and the next character kept, so `"a\"b"` reads `a"b`; a
                // backslash just before the closing quote is kept.
                if (value[i] == '\\' && i + 1 < value.length - 1) i++
                text.append(value[i++])
            }
            return text.toString()
        }
    }
}
