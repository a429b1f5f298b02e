package pro.drabeno.shell

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.text.StringUtil
import com.intellij.psi.PsiElement
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.select.NodeVisitor
import pro.drabeno.ElementUtil

/** The HTML pieces that the quick documentation of ShellDocumentation.kt is written with. */

fun StringBuilder.appendRaw(html: String): StringBuilder = append(html)

fun StringBuilder.appendLineBreak(): StringBuilder = append("<br/>")

/** Appends a name as the documentation shows it; null where there is no name to show. */
fun StringBuilder.appendIdentifier(name: String): StringBuilder? = if (name.isEmpty()) null else append("<b>").append(name).append("</b>")

fun StringBuilder.appendSectionTitle(title: String): StringBuilder = append("<p><b>").append(title).append("</b></p>")

fun StringBuilder.appendTable(attributes: Map<String, String>, rows: () -> Unit): StringBuilder {
    append("<table")
    for ((name, value) in attributes) append(' ').append(name).append("='").append(value).append('\'')
    append('>')
    rows()
    return append("</table>")
}

fun StringBuilder.appendRow(cells: () -> Unit): StringBuilder {
    append("<tr>")
    cells()
    return append("</tr>")
}

fun StringBuilder.appendCell(content: () -> Unit): StringBuilder {
    append("<td>")
    content()
    return append("</td>")
}

fun escapeHtml(text: String): String = StringUtil.escapeXmlEntities(text)

/** The style the documentation adds to the host's: none of its own. */
fun documentationStyle(): String = ""

fun shellLogger(): Logger = Logger.getInstance("#pro.drabeno.shell")

/**
 * The lines of the comment right above the element (or the statement it starts), each without its `#` and the one
 * blank after it; a blank line between comment and element ends the comment, and a shebang line is none of it.
 */
fun docCommentLines(element: PsiElement): List<String> {
    val lines = ArrayList<String>()
    var previous: PsiElement? = ElementUtil.findComment(element)
    while (previous != null) {
        lines.addAll(0, previous.text.lines().map { it.trimStart().removePrefix("#").removePrefix(" ") })
        previous = ElementUtil.findComment(previous)
    }
    return lines
}

/** Collects each `<code>` element of a documentation text with the language its class names (`language-NAME`). */
class CodeBlockCollector(private val blocks: MutableList<Pair<Element, String>>) : NodeVisitor {
    override fun head(node: Node, depth: Int) {
        if (node is Element && node.tagName() == "code") {
            blocks.add(node to node.classNames().firstOrNull { it.startsWith("language-") }?.removePrefix("language-").orEmpty())
        }
    }
}
