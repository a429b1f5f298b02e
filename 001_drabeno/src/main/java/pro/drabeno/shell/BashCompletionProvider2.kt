/*
 * Offers keyword completions for shell files inside a tracing span. The provider needs the
 * editor's project, the containing file and the file's dialect, and returns nothing if any of them
 * is missing. It narrows the prefix matcher to the element text before the caret. It then adds one
 * lookup element for each keyword that the dialect supports and that passes the two flag tests.
 */
package pro.drabeno.shell

import com.intellij.codeInsight.completion.CompletionParameters
import com.intellij.codeInsight.completion.CompletionProvider
import com.intellij.codeInsight.completion.CompletionResultSet
import com.intellij.codeInsight.completion.PlainPrefixMatcher
import com.intellij.util.ProcessingContext

import io.opentelemetry.api.trace.Span

import pro.drabeno.KeywordSets
import pro.drabeno.TracerHolder
import pro.drabeno.getDialect
import pro.drabeno.runInSpanEnding

class BashCompletionProvider2(private val primaryFlag: Boolean = true, private val secondaryFlag: Boolean = true) :
    CompletionProvider<CompletionParameters>() {
    companion object {
        private val tracerName = ""
    }

    override fun addCompletions(
        parameters: CompletionParameters,
        context: ProcessingContext,
        set: CompletionResultSet
    ) {
        TracerHolder.spanBuilder(tracerName).startSpan().runInSpanEnding { span ->
            addKeywordCompletions(parameters, set, span)
        }
    }

    private fun addKeywordCompletions(parameters: CompletionParameters, set: CompletionResultSet, span: Span) {
        val project = parameters.editor.project ?: return
        val file = parameters.position.containingFile ?: return
        val dialect = file.getDialect() ?: return
        var set2 = set
        val position = parameters.position
        val textRange = position.textRange
        val offset = parameters.editor.caretModel.offset
        // Match only against the part of the element that lies before the caret
        if (textRange.containsOffset(offset)) {
            // For an element starting at offset 10 with the caret at 13, i is 3 and the prefix is
            // its first three characters; i of 0 keeps the default matcher.
            val i = offset - textRange.startOffset
            if (i > 0) {
                set2 = set2.withPrefixMatcher(PlainPrefixMatcher(position.text.substring(0, i)))
            }
        }
        // A flag matches by equality, so with primaryFlag false a keyword passes whenever
        // isPrimary() is false.
        KeywordSets.Companion.all().forEach { keyword ->
            if (dialect.supports(keyword.requiredFeature()) && (primaryFlag == keyword.isPrimary() || secondaryFlag == keyword.isSecondary())) {
                set2.addElement(KeywordLookupElement(project, file, keyword))
            }
        }
    }
}
