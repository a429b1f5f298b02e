/*
 * Declares an abstract template context type that hands its presentable name to the platform
 * superclass and gives every subclass a syntax highlighter from a shared default factory.
 */
package pro.drabeno

import com.intellij.codeInsight.template.TemplateContextType
import com.intellij.openapi.fileTypes.SyntaxHighlighter

@Suppress("DialogTitleCapitalization")
abstract class BaseTemplateContextType(
    id: String,
    presentableName: String,
    contextClass: Class<out TemplateContextType>? = null
) : TemplateContextType(presentableName) {

    override fun createHighlighter(): SyntaxHighlighter = SyntaxHighlighters.createSyntaxHighlighterDefault(SyntaxHighlighters.INSTANCE, null, 1, null)
}
