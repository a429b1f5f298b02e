package pro.drabeno.shell

/**
 * A file that a script includes, as the include index keeps it: the offset of the included path in the script, the
 * path as written, and the `source-path` directives that apply to it.
 */
data class IndexedElement(val range: Int, val path: String, val name: List<String>)
