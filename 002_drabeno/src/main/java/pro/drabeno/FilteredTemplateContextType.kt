/*
 * Limits a template context to files of the given shell dialects and builds its highlighter from
 * the first dialect's lexer. Subclasses supply the dialects, id and name, and the context class
 * defaults to the plugin's language context type.
 */
package pro.drabeno

import com.intellij.codeInsight.template.TemplateActionContext
import com.intellij.codeInsight.template.TemplateContextType
import com.intellij.lexer.EmptyLexer
import com.intellij.openapi.fileTypes.SyntaxHighlighter

@Suppress("DialogTitleCapitalization")
abstract class FilteredTemplateContextType(
    private val dialects: Array<ShellDialect2>,
    id: String,
    presentableName: String,
    contextClass: Class<out TemplateContextType> = DrabeNoLanguageTemplateContextType::class.java
) : BaseTemplateContextType(id, presentableName, contextClass) {

    /**
     * Membership depends only on the dialect check of the action's file, not on the caret
     * position.
     */
    override fun isInContext(templateActionContext: TemplateActionContext): Boolean =
        ShellPsiUtil2.isOfDialect(templateActionContext.file, dialects)

    /**
     * Replaces the base class's shared default highlighter with one built from a dialect lexer.
     */
    override fun createHighlighter(): SyntaxHighlighter {
        // the first dialect decides the lexer, falling back to the empty lexer
        val lexer = dialects.getOrNull(0)
            ?.highlightingLexer()
            ?: EmptyLexer()
        return SyntaxHighlighters.highlighterFor(lexer)
    }

}
