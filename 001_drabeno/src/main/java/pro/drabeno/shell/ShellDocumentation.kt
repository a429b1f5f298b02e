/*
 * Builds the HTML shown in Quick Documentation for shell functions, variables, commands, options
 * and special parameters. Function and variable pages are assembled from the comment lines
 * attached to the declaration: a heading or signature, a line naming where or what the symbol is,
 * then either parsed doc-comment sections or escaped raw lines. Command, variable, option and
 * special-parameter pages are files read from the documentation directory; the symbol name is
 * normalized into a file name, and code blocks in the file are recolored by the IDE highlighter
 * when that setting is on. Every literal goes through decodeString, which reads strings unpacked
 * once at load and caches each result on first use, so the property initializers must run in their
 * written order.
 */
package pro.drabeno.shell

import com.intellij.lang.Language
import com.intellij.lang.documentation.DocumentationSettings
import com.intellij.lang.documentation.QuickDocHighlightingHelper
import com.intellij.openapi.fileTypes.PlainTextLanguage
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import com.intellij.psi.util.parentsOfType
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.select.NodeTraversor
import pro.drabeno.RegexOwner as BuiltinCommandElement
import pro.drabeno.OwnerElement as CommandElement
import pro.drabeno.ParameterElement as CompoundCommandElement
import pro.drabeno.DocumentationDirectory
import pro.drabeno.PromptLanguages as ExtendedShellLanguage
import pro.drabeno.FunctionElement as KeywordCommandElement
import pro.drabeno.NamedDeclaration as NamedVariableElement
import pro.drabeno.ShellNamedElement as ShellFunctionDeclaration
import pro.drabeno.NamedShellItem as ShellOptionElement
import pro.drabeno.BashLanguage as ShellScriptLanguage
import pro.drabeno.ShellStatement
import pro.drabeno.ShellVariableNames
import pro.drabeno.HeredocElement as SpecialParameterElement
import pro.drabeno.NamedShellElementBase as VariableAssignment
import pro.drabeno.ShellNamedDeclaration as VariableDeclaration
import pro.drabeno.ReferenceHostLeaf as VariableNameElement
import pro.drabeno.BashTreeNode as VariableUsageElement
import pro.drabeno.PipelineElement as WrappedCommandElement
import pro.drabeno.contextVariableAttributes
import pro.drabeno.declaredVariableAttributes
import pro.drabeno.findDeclaredVariableName
import pro.drabeno.findEnvironmentVariableName
import pro.drabeno.findReference
import pro.drabeno.isBuiltinDefinition
import pro.drabeno.isExternalDefinition
import pro.drabeno.isSystemDefinition
import pro.drabeno.messages.BashProBundle
import pro.drabeno.shell.testrunner.bats.findLeaf
import pro.drabeno.stripQuotes
import java.nio.charset.StandardCharsets
import java.nio.file.Files
import java.util.Locale

/**
 * Produces Quick Documentation content for shell functions, variables and commands.
 * Command, variable and option documentation is read from the documentation directory.
 */

private val STRING_MASKS: IntArray = intArrayOf(66, 46, 49, 58, 61, 19, 8)

/**
 * 256-entry lookup used by decodeString: the low byte of an encoded string's first character
 * indexes this table, and the entry is subtracted from both seed bytes to form the starting keys.
 */
private val STRING_KEY_TABLE: IntArray = intArrayOf(
    110, 153, 158, 142, 228, 202, 33, 70, 87, 178, 242, 208, 5, 94, 121, 215,
    173, 116, 176, 253, 206, 75, 108, 235, 103, 18, 79, 50, 250, 239, 224, 195,
    58, 230, 31, 117, 138, 233, 67, 24, 209, 212, 96, 89, 32, 203, 0, 114,
    216, 218, 37, 113, 238, 201, 46, 247, 197, 68, 159, 10, 141, 144, 63, 106,
    249, 157, 49, 149, 56, 237, 211, 78, 161, 165, 232, 82, 105, 109, 171, 11,
    187, 12, 126, 85, 61, 255, 20, 77, 84, 151, 236, 166, 251, 99, 207, 214,
    193, 131, 62, 182, 7, 107, 252, 59, 19, 204, 111, 246, 150, 136, 122, 130,
    199, 54, 225, 129, 177, 95, 168, 8, 231, 34, 53, 174, 164, 102, 40, 3,
    194, 189, 245, 30, 118, 55, 180, 69, 29, 154, 167, 222, 44, 124, 162, 27,
    9, 127, 200, 229, 21, 45, 132, 73, 140, 35, 152, 248, 170, 15, 226, 101,
    128, 26, 6, 184, 234, 1, 147, 23, 135, 64, 28, 183, 41, 43, 143, 17,
    185, 104, 42, 155, 98, 115, 38, 92, 163, 198, 72, 223, 145, 57, 243, 25,
    213, 119, 71, 91, 240, 254, 190, 139, 191, 76, 80, 88, 48, 112, 97, 83,
    221, 219, 133, 192, 14, 47, 175, 169, 60, 86, 65, 188, 179, 186, 52, 22,
    196, 217, 100, 172, 13, 16, 51, 81, 123, 36, 120, 146, 148, 2, 181, 66,
    93, 241, 205, 210, 90, 220, 39, 74, 125, 160, 227, 4, 137, 244, 134, 156
)

// Must be initialized before any property below that calls decodeString.
private val encodedStrings: Array<String?> = unpackStrings()

/**
 * Per-slot cache of decoded results, sharing its indexes with encodedStrings, so each string is
 * decoded at most once and later calls return the stored instance.
 */
private val decodedStrings: Array<String?> = arrayOfNulls<String>(100)

/**
 * Scans the captured parameter text of an inline tag; functionDocumentation reads group 1 of each
 * match as one parameter name.
 */
private val itemRegex = Regex(decodeString(24789, -8670))

/**
 * Applied in list order by applyReplacements, so an earlier pair can change text a later pair
 * would match; pairs whose source is empty are skipped.
 */
private val replacements = listOf(
    decodeString(24777, 22806) to decodeString(24810, 18523),
    decodeString(24747, -1081) to decodeString(24731, 4587),
    decodeString(24745, 3019) to decodeString(24720, 5298),
    decodeString(24787, -13372) to decodeString(24817, 6518),
    decodeString(24786, -13450) to decodeString(24796, 27836),
    "" to decodeString(24704, 32327),
    "" to decodeString(24728, -17074),
    "" to decodeString(24807, -1977),
    "" to decodeString(24790, -6095),
    "" to decodeString(24825, 4553),
    "" to decodeString(24734, 21733),
    "" to decodeString(24802, 4168),
    "" to decodeString(24829, -185),
    "" to decodeString(24798, -23498),
    "" to decodeString(24716, 29245),
    "" to decodeString(24705, -5005)
)

/**
 * The function name is escaped before being placed in the pattern, so characters such as dots or
 * brackets in a shell function name match literally.
 */
private fun blockTagRegex(tag: String) =
    Regex(decodeString(24706, 25080) + Regex.escape(tag) + decodeString(24785, -8910))

/**
 * Same escaping as blockTagRegex; this pattern also defines the named group that
 * functionDocumentation reads for the parameter list.
 */
private fun inlineTagRegex(tag: String) =
    Regex(decodeString(24776, 19222) + Regex.escape(tag) + decodeString(24733, 9510))

/**
 * Returns null only when neither nameOverride nor the declaration supplies a name; otherwise a
 * full page is always produced, even when the function has no comment lines.
 */
fun functionDocumentation(function: ShellFunctionDeclaration, context: PsiElement?, nameOverride: String?): String? {
    // Copied into a mutable list because a matching tag line is removed before the remaining lines
    // are rendered as the body.
    val lines = docCommentLines(function).toMutableList()
    // HTML mode needs the start marker on the first line and the end marker on the last; with a
    // single line, both checks apply to that same line.
    val isHtmlComment = lines.isNotEmpty() &&
        lines.first().startsWith(decodeString(24709, 8388)) &&
        lines.last().endsWith(decodeString(24803, 14694))
    val name = nameOverride ?: function.name ?: return null
    val containingFile = function.containingFile
    // only mention the file when the function is defined somewhere else
    val foreignFile = if (containingFile != context?.containingFile) containingFile else null
    val firstLine = lines.firstOrNull()?.trim()

    val signature = when {
        // A first line matching the block tag is turned into the heading and removed, so it is not
        // repeated in the body.
        firstLine != null && blockTagRegex(name).matches(firstLine) -> {
            lines.removeAt(0)
            buildString {
                append(decodeString(24771, 20124))
                appendRaw(decodeString(24727, 15174))
                append(decodeString(24805, -5831))
                appendIdentifier(escapeHtml(name))
                append(decodeString(24801, -3307))
                appendRaw(decodeString(24775, -4735))
                append(decodeString(24713, -15631))
            }
        }

        // An inline tag line is also consumed; its named group, when present, supplies parameter
        // names listed in the signature.
        firstLine != null && inlineTagRegex(name).matches(firstLine) -> {
            lines.removeAt(0)
            val match = inlineTagRegex(name).matchEntire(firstLine)
            if (match != null) {
                buildString {
                    append(decodeString(24801, -3307))
                    appendRaw(decodeString(24718, 30419))
                    append(decodeString(24713, -15631))
                    appendIdentifier(escapeHtml(name))
                    append(decodeString(24801, -3307))
                    appendRaw("")
                    append(decodeString(24713, -15631))
                    val parameters = match.groups[decodeString(24744, 18557)]?.value
                    if (parameters != null) {
                        val items = itemRegex.findAll(parameters)
                        // count() runs the search once, and the for loop then runs it again. The
                        // list wrapper is emitted only when at least one item matched.
                        if (items.count() > 0) {
                            appendRaw(decodeString(24708, -17532))
                            for (item in items) {
                                appendRaw(decodeString(24774, 6082))
                                // Group 1 is always present when itemRegex matches, and each name
                                // is escaped because it comes straight from the comment text.
                                appendRaw(escapeHtml(item.groups[1]!!.value))
                                appendRaw(decodeString(24782, 14302))
                            }
                        }
                    }
                    append(decodeString(24801, -3307))
                    appendRaw("")
                    append(decodeString(24713, -15631))
                }
            } else {
                firstLine
            }
        }

        else -> buildString {
            append(decodeString(24801, -3307))
            appendRaw(decodeString(24718, 30419))
            append(decodeString(24713, -15631))
            appendIdentifier(escapeHtml(name))
            append(decodeString(24801, -3307))
            appendRaw(decodeString(24773, -31231))
            append(decodeString(24713, -15631))
        }
    }

    // HTML-mode comments skip tag parsing and are later emitted mostly verbatim; all other
    // comments go through ShellDocComment.parse.
    val doc = if (isHtmlComment) null else ShellDocComment.parse(lines)
    val content = buildString {
        append(decodeString(24788, -21257))
        if (foreignFile != null) {
            // The checks run in this order, so a file that is both builtin and system gets the
            // builtin label; files matching none of them show their plain file name.
            val fileLabel = when {
                isBuiltinDefinition(foreignFile) -> BashProBundle.message(decodeString(24711, -15977))
                isSystemDefinition(foreignFile) -> BashProBundle.message(decodeString(24813, -18433))
                isExternalDefinition(foreignFile) -> BashProBundle.message(decodeString(24732, 20887))
                else -> foreignFile.name
            }
            append(decodeString(24801, -3307))
            appendRaw(fileLabel)
            appendRaw(decodeString(24782, 14302))
            append(decodeString(24713, -15631))
        }
        appendRaw(signature)
        append(decodeString(24778, 27804))
        if (doc != null) {
            appendDocComment(this, doc)
        } else if (lines.isNotEmpty()) {
            append(decodeString(24710, 28007))
            val lastIndex = lines.size - 1
            lines.forEachIndexed { index, line ->
                if (line.isBlank()) {
                    appendRaw(decodeString(24782, 14302))
                    return@forEachIndexed
                }
                if (isHtmlComment) {
                    appendRaw(
                        when (index) {
                            // Only the first and last lines lose the HTML markers. For a one-line
                            // comment, index 0 is also lastIndex, so the when picks the first
                            // branch and only the prefix is removed.
                            0 -> line.removePrefix(decodeString(24831, 24732))
                            lastIndex -> line.removeSuffix(decodeString(24823, -22600))
                            else -> line
                        }
                    )
                    appendRaw("\n")
                    return@forEachIndexed
                }
                val trimmed = line.trim()
                // Gives the count of leading whitespace characters. For example "   foo" trims to
                // "foo", indexOf returns 3, and the indent token is repeated three times; blank
                // lines never reach here.
                val indent = line.indexOf(trimmed)
                if (indent > 0) {
                    appendRaw(decodeString(24725, 16868).repeat(indent))
                }
                appendRaw(escapeHtml(trimmed))
                // A break goes between lines but not after the last one, so the body has no
                // trailing empty line.
                if (index != lastIndex) {
                    appendRaw(decodeString(24782, 14302))
                }
            }
            append(decodeString(24828, 3373))
        }
    }
    // The style block sits between the opening wrapper and the content, so it applies to
    // everything built above.
    return decodeString(24730, -14158) + documentationStyle() + decodeString(24723, 2399) + content + decodeString(24827, 9875)
}

/**
 * Sections are emitted in a fixed order (description, options, parameters, exit codes, variables),
 * and each one only when its list is not empty. Every line is appended raw, so escaping is left to
 * ShellDocComment.
 */
fun appendDocComment(builder: StringBuilder, doc: ShellDocComment) {
    builder.append(decodeString(24715, 11559))
    if (doc.descriptionLines.isNotEmpty()) {
        val tagName = ""
        val tagAttributes = emptyMap<String, String>()
        builder.append("" + tagName)
        for ((key, value) in tagAttributes) {
            builder.append(" ")
            builder.append(key)
            builder.append("")
            builder.append(value)
        }
        builder.append("")
        for (line in doc.descriptionLines) {
            builder.appendRaw(line)
            builder.appendLineBreak()
        }
        builder.append(decodeString(24768, 29738) + tagName + "")
    }

    // One attribute map is shared by every section table, so they all render with the same
    // styling.
    val tableAttributes = mapOf(decodeString(24804, -19859) to decodeString(24808, 956))
    if (doc.options.isNotEmpty()) {
        builder.appendSectionTitle(BashProBundle.message(decodeString(24722, -485)))
        builder.appendTable(tableAttributes) {
            for (option in doc.options) {
                builder.appendRow {
                    builder.appendCell { builder.appendRaw(option) }
                }
            }
        }
    }
    if (doc.parameters.isNotEmpty()) {
        builder.appendSectionTitle(BashProBundle.message(decodeString(24811, -2281)))
        builder.appendTable(tableAttributes) {
            for (parameter in doc.parameters) {
                builder.appendRow {
                    builder.appendCell { builder.appendRaw(parameter.name) }
                    // A parameter with no description still gets its second cell, left empty, so
                    // every row has two columns.
                    builder.appendCell { builder.appendRaw(parameter.description ?: "") }
                }
            }
        }
    }
    if (doc.exitCodes.isNotEmpty()) {
        builder.appendSectionTitle(BashProBundle.message(decodeString(24779, 8464)))
        builder.appendTable(tableAttributes) {
            for (exitCode in doc.exitCodes) {
                builder.appendRow {
                    builder.appendCell { builder.appendRaw(exitCode.code) }
                    builder.appendCell { builder.appendRaw(exitCode.description ?: "") }
                }
            }
        }
    }
    if (doc.variables.isNotEmpty()) {
        builder.appendSectionTitle(BashProBundle.message(decodeString(24822, 22001)))
        builder.appendTable(tableAttributes) {
            for (variable in doc.variables) {
                builder.appendRow {
                    builder.appendCell { builder.appendRaw(variable.name) }
                    builder.appendCell { builder.appendRaw(variable.description ?: "") }
                }
            }
        }
    }
    builder.append(decodeString(24784, -238))
}

/**
 * Includes the comment above the enclosing statement; declaredVariableDocumentation uses only the
 * comment found through reference resolution.
 */
fun variableDocumentation(element: PsiElement, context: PsiElement?): String =
    buildVariableDocumentation(element, context, true)

fun declaredVariableDocumentation(element: PsiElement, context: PsiElement?): String =
    buildVariableDocumentation(element, context, false)

fun commandDocumentation(command: CommandElement, context: PsiElement?): String? {
    // Uses the command's first child as the name, or the context element when the command has no
    // children; stripQuotes lets a quoted command name find the same file as an unquoted one.
    val nameElement = command.firstChild ?: context ?: return null
    return findCommandDoc(command.project, stripQuotes(nameElement.text))
}

fun keywordCommandDocumentation(command: KeywordCommandElement, context: PsiElement?): String? {
    // findLeaf narrows the first child to a leaf token, so a name wrapped in extra tree nodes
    // still yields just its text.
    val nameElement = command.firstChild?.let { findLeaf(it) } ?: context ?: return null
    return findCommandDoc(command.project, stripQuotes(nameElement.text))
}

fun builtinCommandDocumentation(command: BuiltinCommandElement, context: PsiElement?): String? {
    val nameElement = command.firstChild?.let { findLeaf(it) } ?: context ?: return null
    return findCommandDoc(command.project, stripQuotes(nameElement.text))
}

fun compoundCommandDocumentation(command: CompoundCommandElement, context: PsiElement?): String? {
    val nameElement = command.firstChild?.let { findLeaf(it) } ?: context ?: return null
    return findCommandDoc(command.project, stripQuotes(nameElement.text))
}

fun wrappedCommandDocumentation(command: WrappedCommandElement, context: PsiElement?): String? {
    // The first operand names the wrapped command; its text is used as it stands, without quote
    // stripping.
    val nameElement = findLeaf(command.operands.firstOrNull()) ?: context ?: return null
    return findCommandDoc(command.project, nameElement.text)
}

fun variableUsageDocumentation(usage: VariableUsageElement, context: PsiElement?): String? {
    val nameElement = findLeaf(usage.subExpressions.firstOrNull()) ?: context ?: return null
    return findVariableDoc(usage.project, nameElement.text)
}

/**
 * Looks up the option by its label text in the option documentation folder; context is not used.
 */
fun shellOptionDocumentation(option: ShellOptionElement, context: PsiElement?): String? {
    return findDoc(option.project, option.labelText)
}

fun specialParameterDocumentation(parameter: SpecialParameterElement, context: PsiElement?): String? {
    // Only the first character of the element text selects the file; an element with empty text
    // yields no documentation.
    val first = parameter.text.firstOrNull() ?: return null
    return findCharDoc(parameter.project, first.toString())
}

fun buildVariableDocumentation(element: PsiElement, context: PsiElement?, includeStatementComment: Boolean): String {
    // Picks the identifier child of declarations and assignments, so references and lookups work
    // on the name itself; when that identifier is null, the element stands in for itself.
    val nameElement = when (element) {
        is VariableDeclaration -> element.nameIdentifier
        is VariableAssignment -> element.nameIdentifier
        is NamedVariableElement -> element.nameIdentifier
        is VariableNameElement -> element
        else -> element
    } ?: element

    val commentLines: List<String> = if (includeStatementComment) {
        // parentsOfType walks upward from the element, so lastOrNull is the outermost statement,
        // whose leading comment documents the whole assignment or declaration.
        val statement = element.parentsOfType<ShellStatement>(withSelf = true).lastOrNull()
        // If the statement carries no comment, falls back to the comment at the resolved
        // declaration.
        docCommentLines(statement ?: element).toList().ifEmpty { resolvedDocCommentLines(nameElement) }
    } else {
        resolvedDocCommentLines(nameElement)
    }

    val project = element.project
    // Attributes from the usage site and from the declaration are merged, and an empty attribute
    // set stands in for either side when it cannot be found.
    val contextAttributes = context?.let { contextVariableAttributes(it, project) } ?: VariableAttributes("", 0L, 0L)
    val declaredAttributes = declaredVariableAttributes(nameElement, project) ?: VariableAttributes("", 0L, 0L)
    val attributes = contextAttributes.merge(declaredAttributes)

    // Each lookup tries the name element, then the element, then the context, and the first
    // non-null result wins; the declared name is preferred over the environment name as the title.
    val declaredName = findDeclaredVariableName(nameElement)
        ?: findDeclaredVariableName(element)
        ?: context?.let { findDeclaredVariableName(it) }
    val environmentName = findEnvironmentVariableName(nameElement)
        ?: findEnvironmentVariableName(element)
        ?: context?.let { findEnvironmentVariableName(it) }
    val title = declaredName ?: environmentName

    // Definition-location checks run on the resolved declaration when there is one, otherwise on
    // the element itself.
    val target = findReference(nameElement)?.resolve() ?: element
    val isSpecial = declaredName != null && ShellVariableNames.isSpecial(declaredName) ||
        environmentName != null && ShellVariableNames.isSpecial(environmentName)
    val isExternal = isExternalDefinition(target)
    val isSystem = isSystemDefinition(target)
    val isBuiltin = isBuiltinDefinition(target)
    val isEnvironmentOnly = declaredName == null && environmentName != null

    val content = buildString {
        append(decodeString(24797, 11374))
        if (title != null) {
            appendRaw("")
            // When appendIdentifier yields null, a generic bundle label is appended in place of
            // the name.
            if (appendIdentifier(title) == null) {
                appendRaw(BashProBundle.message(decodeString(24769, -20273)))
            }
        } else {
            appendRaw(BashProBundle.message(decodeString(24769, -20273)))
        }
        attributes.value?.let {
            appendRaw(decodeString(24800, 10548))
            appendRaw(it.toString())
        }
        appendRaw(decodeString(24782, 14302))

        append(decodeString(24801, -3307))
        val type = attributes.type ?: VariableType.Default
        // Only the first matching case is shown, so a special variable is never labeled array or
        // integer, and the environment-only label appears only when no other kind applies.
        when {
            isSpecial -> appendRaw(BashProBundle.message(decodeString(24719, -28989)))
            isSystem -> appendRaw(BashProBundle.message(decodeString(24826, -9139)))
            isExternal -> appendRaw(BashProBundle.message(decodeString(24721, -32586)))
            isBuiltin -> appendRaw(BashProBundle.message(decodeString(24783, -11237)))
            type.isArray -> appendRaw(BashProBundle.message(decodeString(24812, -13502)))
            type.isAssociativeArray -> appendRaw(BashProBundle.message(decodeString(24806, -8305)))
            type.isInteger -> appendRaw(BashProBundle.message(decodeString(24780, -60)))
            isEnvironmentOnly -> appendRaw(BashProBundle.message(decodeString(24712, -14817)))
        }

        // Flags accumulate independently and appear on their own line, joined by the separator,
        // only when at least one is set.
        val flags = mutableListOf<String>()
        if (attributes.isReadonly) flags.add(BashProBundle.message(decodeString(24781, -13509)))
        if (attributes.isExported) flags.add(BashProBundle.message(decodeString(24792, -25568)))
        if (attributes.isLowercase) flags.add(BashProBundle.message(decodeString(24714, 26483)))
        if (attributes.isUppercase) flags.add(BashProBundle.message(decodeString(24746, -4149)))
        if (attributes.isNameReference) flags.add(BashProBundle.message(decodeString(24729, 29301)))
        if (attributes.isTraced) flags.add(BashProBundle.message(decodeString(24820, -9321)))
        if (attributes.isLocal) flags.add(BashProBundle.message(decodeString(24819, -18574)))
        if (flags.isNotEmpty()) {
            appendRaw(decodeString(24782, 14302))
            appendRaw(flags.joinToString(decodeString(24815, -28570)) { it })
        }
        append(decodeString(24713, -15631))
        append(decodeString(24772, -980))

        if (commentLines.isNotEmpty()) {
            append(decodeString(24715, 11559))
            // Comments wrapped in the HTML markers are passed through the highlighter so their
            // code blocks get colored; all other comments are escaped line by line.
            if (commentLines.first().startsWith(decodeString(24831, 24732)) &&
                commentLines.last().endsWith(decodeString(24823, -22600))
            ) {
                appendHighlightedLines(this, project, commentLines)
            } else {
                appendCommentLines(this, commentLines)
            }
            append(decodeString(24784, -238))
        }
    }
    return decodeString(24735, 4435) + documentationStyle() + decodeString(24824, -23526) + content + decodeString(24821, -31770)
}

fun appendHighlightedLines(builder: StringBuilder, project: Project, lines: List<String>) {
    // Blank lines become explicit breaks before joining, because newlines alone would collapse in
    // the rendered HTML.
    appendHighlightedHtml(
        builder,
        project,
        lines.joinToString("\n") { if (it.isBlank()) decodeString(24782, 14302) else it }
    )
}

fun appendHighlightedHtml(builder: StringBuilder, project: Project, content: String): StringBuilder {
    // With code-block highlighting turned off in the IDE, the content goes out unchanged and Jsoup
    // is never invoked.
    if (!DocumentationSettings.isHighlightingOfCodeBlocksEnabled()) {
        builder.appendRaw(content)
        return builder
    }

    val document = Jsoup.parseBodyFragment(content)
    val codeBlocks = mutableListOf<Pair<Element, String>>()
    // Code blocks are gathered first, as element and language pairs, and replaced afterward, so
    // the traversal never walks a tree it is changing.
    NodeTraversor.traverse(CodeBlockCollector(codeBlocks), document.body())

    codeBlocks.forEach { (codeElement, language) ->
        val highlighted = highlightCodeBlock(project, codeElement.wholeText(), language)
            .removeSurrounding(decodeString(24830, -29924), decodeString(24791, -6123))
        val parsed = Jsoup.parseBodyFragment(highlighted)
            .body()
            .children()
        // Highlighted nodes are inserted at the original block's index before it is removed, which
        // keeps their position among siblings; a block without a parent is left as it is.
        if (codeElement.hasParent()) {
            codeElement.parent()?.insertChildren(codeElement.siblingIndex(), parsed)
            codeElement.remove()
        }
    }

    // Only the body's inner HTML is returned, dropping the html and head elements that Jsoup's
    // parsing adds.
    builder.appendRaw(document.body().html())
    return builder
}

/**
 * Same rules as the plain-text path in functionDocumentation (breaks for blank lines, indentation
 * kept, text escaped, no trailing break) but with its own indent token.
 */
fun appendCommentLines(builder: StringBuilder, lines: List<String>) {
    val lastIndex = lines.size - 1
    lines.forEachIndexed { index, line ->
        if (line.isBlank()) {
            builder.appendRaw(decodeString(24782, 14302))
            return@forEachIndexed
        }
        val trimmed = line.trim()
        val indent = line.indexOf(trimmed)
        if (indent > 0) {
            builder.appendRaw(decodeString(24816, -22251).repeat(indent))
        }
        builder.appendRaw(escapeHtml(trimmed))
        if (index != lastIndex) {
            builder.appendRaw(decodeString(24782, 14302))
        }
    }
}

private fun resolvedDocCommentLines(element: PsiElement): List<String> {
    // An unresolvable element gives no comment lines. Otherwise the declaration's own comment is
    // tried first, then the comment on its outermost enclosing statement.
    val resolved = findReference(element)?.resolve() ?: return emptyList()
    val lines = docCommentLines(resolved)
    if (lines.isNotEmpty()) {
        return lines
    }
    val statement = resolved.parentsOfType<ShellStatement>(withSelf = true).lastOrNull()
    return statement?.let { docCommentLines(it) } ?: emptyList()
}

private fun highlightCodeBlock(project: Project, code: String, language: String): String {
    // Two identifiers map to the shell script language, one maps to the extended shell language,
    // and any other tag is highlighted as plain text.
    val lang: Language = when (language) {
        decodeString(24717, 24347) -> ShellScriptLanguage
        decodeString(24799, 2218) -> ExtendedShellLanguage
        decodeString(24724, 520) -> ShellScriptLanguage
        else -> PlainTextLanguage.INSTANCE
    }
    return QuickDocHighlightingHelper.getStyledCodeBlock(project, lang, code)
}

fun findVariableDoc(project: Project, name: String): String? {
    // Builds the file name from the normalized name plus the page extension, inside the variables
    // folder; a missing file yields null.
    val fileName = normalizeName(name.removePrefix("")) + decodeString(24707, -396)
    val content = readDocFile("${decodeString(24809, 8001)}$fileName") ?: return null
    val result = StringBuilder()
    return appendHighlightedHtml(result, project, content).toString()
}

fun findCommandDoc(project: Project, name: String): String? {
    // Same scheme as findVariableDoc, but inside the commands folder.
    val fileName = normalizeName(name.removePrefix("")) + decodeString(24707, -396)
    val content = readDocFile("${decodeString(24818, 12587)}$fileName") ?: return null
    val result = StringBuilder()
    return appendHighlightedHtml(result, project, content).toString()
}

fun findDoc(project: Project, name: String): String? {
    // Uses its own extension and folder, so option pages live apart from command and variable
    // pages.
    val fileName = normalizeName(name) + decodeString(24770, -3738)
    val content = readDocFile("${decodeString(24793, 15698)}$fileName") ?: return null
    val result = StringBuilder()
    return appendHighlightedHtml(result, project, content).toString()
}

fun findCharDoc(project: Project, name: String): String? {
    val fileName = normalizeName(name) + decodeString(24707, -396)
    val content = readDocFile("${decodeString(24795, -2438)}$fileName") ?: return null
    val result = StringBuilder()
    return appendHighlightedHtml(result, project, content).toString()
}

private fun normalizeName(name: String): String {
    // The name must not be empty, because first() throws on an empty string. A name starting in
    // uppercase is lowercased with the English locale and given a suffix before the replacements
    // run.
    val base = if (name.first().isUpperCase()) name.lowercase(Locale.ENGLISH) + decodeString(24726, 720) else name
    return base.applyReplacements()
}

fun String.applyReplacements(): String =
    replacements.fold(this) { acc, (from, to) -> if (from.isEmpty()) acc else acc.replace(from, to) }.lowercase(Locale.getDefault())

private fun readDocFile(relativePath: String): String? = try {
    // The path is resolved against the documentation directory. Any failure, including a missing
    // file, is logged at debug level and turns into null, so callers simply show no documentation.
    val path = DocumentationDirectory.path().resolve(relativePath)
    Files.readString(path, StandardCharsets.UTF_8)
        .replace(
            decodeString(24831, 24732),
            decodeString(24735, 4435) + documentationStyle() + decodeString(24814, 8153)
        )
} catch (e: Exception) {
    shellLogger().debug(decodeString(24794, -29202) + relativePath, e)
    null
}

// Each blob holds length-prefixed segments, xor-ed with the blob key and a rotating mask.
private fun unpackStrings(): Array<String?> {
    // One array receives both blobs: the count returned by the first call becomes the start index
    // of the second, so their strings occupy consecutive slots.
    val strings = arrayOfNulls<String>(100)
    val count = unpackBlob("", 12, 24, strings, 0)
    unpackBlob("", 5, 21, strings, count)
    return strings
}

/**
 * Returns the next free slot in target. Each character is XOR-ed with key XOR STRING_MASKS[index %
 * 7], and the mask index restarts at 0 for every segment.
 */
private fun unpackBlob(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
    var count = start
    var length = firstLength
    var position = 0
    while (position < blob.length) {
        val chars = blob.substring(position, position + length).toCharArray()
        for (index in chars.indices) {
            chars[index] = (chars[index].code xor (key xor STRING_MASKS[index % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        position += length
        if (position >= blob.length) {
            return count
        }
        // After each segment, the next character's code gives the following segment's length. For
        // example, firstLength 12 reads 12 characters; if the next character has code 5, the
        // following segment is 5 characters long.
        length = blob[position].code
        position++
    }
    return count
}

private fun decodeString(key: Int, seed: Int): String {
    // XOR with the base constant turns a key into a slot index. For example, key 24789 gives 24789
    // xor 24778 = 31.
    val idx = (key xor 24778) and 0xFFFF
    // A slot with no encoded string returns a text built from the key, and that result is not
    // cached.
    if (encodedStrings[idx] == null) return "ShellDocumentation#$key" // not decoded: a string made from its key
    if (decodedStrings[idx] == null) {
        val arr = encodedStrings[idx]!!.toCharArray()
        // The table offset is used when the first character's low byte is within the table,
        // otherwise 156. Both seed bytes are reduced by it modulo 256: a low seed byte of 44 with
        // offset 10 gives (44 - 10 + 256) % 256 = 34.
        val offset = if ((arr[0].toInt() and 0xFF) < STRING_KEY_TABLE.size) STRING_KEY_TABLE[arr[0].toInt() and 0xFF] else 156
        val s0 = (((seed and 0xFF) - offset) + 256) % 256
        val s1 = ((((seed and 0xFFFF) ushr 8) - offset) + 256) % 256
        var evenKey = s0
        var oddKey = s1
        for (index in arr.indices) {
            // Even and odd positions use separate keys. Each decoded character is fed back into
            // its key: XOR with the key rotated left by 5 bits, masked to a byte.
            if (index % 2 == 0) {
                arr[index] = (arr[index].toInt() xor evenKey).toChar()
                evenKey = (arr[index].toInt() xor ((evenKey shl 5) or (evenKey ushr 3))) and 0xFF
            } else {
                arr[index] = (arr[index].toInt() xor oddKey).toChar()
                oddKey = (arr[index].toInt() xor ((oddKey shl 5) or (oddKey ushr 3))) and 0xFF
            }
        }
        // Interned and stored in decodedStrings, so later calls for the same key return the same
        // instance without decoding again.
        decodedStrings[idx] = String(arr).intern()
    }
    return decodedStrings[idx]!!
}
