/*
 * Gathers variable-name completions for a shell element by running the inherited include resolver
 * over the element's file and feeding it candidates read from the per-file PAGE_INDEX data.
 * addCompletions builds the request from the element's own range, its enclosing element and any
 * enclosing declaration, then starts resolution. Resolution may run with AST loading forbidden.
 * The hooks share seenNames: each name passed through matchesOffset makes acceptCandidate reject
 * later candidates with that name.
 */
package pro.drabeno.shell

import com.intellij.codeInsight.completion.CompletionResultSet
import com.intellij.openapi.progress.ProgressManager
import com.intellij.openapi.util.ThrowableComputable
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.util.AstLoadingFilter
import com.intellij.util.indexing.FileBasedIndex
import pro.drabeno.TelemetryHub as TracerHolder
import pro.drabeno.findEnclosingDeclaration
import pro.drabeno.findEnclosingElement
import pro.drabeno.nonEmptyOrNull
import pro.drabeno.packedRangeOf
import pro.drabeno.runInSpan

class VariableCompletionCollector(
    private val resultSet: CompletionResultSet,
    private val element: PsiElement,
    private val file: PsiFile,
    private val exactMatch: Boolean,
    private val includeNested: Boolean,
    private val sortByType: Boolean,
    private val skipFilter: Boolean
) : IncludeResolver(
    project = element.project,
    completionType = CompletionType2.VariableCompletion,
    followIncludes = sortByType,
    followLibraries = false
) {
    /**
     * When null, collectCandidates applies no name filter.
     */
    private val prefix = nonEmptyOrNull(resultSet.prefixMatcher.prefix)
    private val seenNames = mutableSetOf<String>()

    fun addCompletions() {
        val request = CollectRequest(
            resultSet = resultSet,
            includeNested = includeNested,
            sortByType = sortByType,
            source = file,
            parent = null,
            rootFile = file,
            searchRange = element.textRange.packRange(),
            enclosingRange = findEnclosingElement(element).packedRangeOf(),
            declarationRange = findEnclosingDeclaration(element)?.textRange.packRangeOrNull(),
            isNested = false,
            mode = InclusionKind.Main
        )
        // With tree loading disallowed, resolution must work without loading ASTs. The Boolean
        // result is ignored in both branches.
        if (IndexingMode.shouldDisallowTreeLoading()) {
            AstLoadingFilter.disallowTreeLoading(ThrowableComputable<Boolean, RuntimeException> {
                resolveFileTraced(request, exactMatch, skipFilter)
            })
        } else {
            resolveFileTraced(request, exactMatch, skipFilter)
        }
    }

    /**
     * Never rejects a candidate. It only records the candidate's name for acceptCandidate.
     */
    override fun matchesOffset(context: ResolveContext<ResolveState2>, candidate: Candidate): Boolean {
        seenNames.add(candidate.symbol.name)
        return true
    }

    override fun acceptCandidate(candidate: Candidate): Boolean =
        !seenNames.contains(candidate.symbol.name)

    override fun collectCandidates(
        context: ResolveContext<ResolveState2>,
        includeAll: Boolean,
        collection: MutableCollection<Candidate>
    ) {
        // A context without a virtual file contributes nothing.
        val virtualFile = context.virtualFile ?: return
        val span = TracerHolder.getTracer("").startSpan()
        // The index read is wrapped in a tracing span.
        val variables = runInSpan(span) {
            FileBasedIndex.getInstance().getFileData(
                ShellIndexKeys.PAGE_INDEX,
                virtualFile,
                project
            )
        }
        variables.values.forEach { variableList ->
            variableList.name.apply {
                // Lets a cancelled completion stop between index entries.
                ProgressManager.checkCanceled()
                // Substring, not prefix, test: with prefix "ab", "xabc" gives indexOf 1 and is
                // kept, while "xyz" gives -1 and the entry is skipped.
                if (null != prefix && indexOf(prefix) < 0) return@forEach
            }
            variableList.candidates.forEach { assignment ->
                // entries without a range always match, others only when they start where the context starts
                val isSameRange =
                    assignment.symbol.foldValue == -1L || assignment.symbol.foldValue.packedRangeStart() == context.end.packedRangeStart()
                // includeAll adds every candidate of a kept name, whatever its range.
                if (includeAll || isSameRange) {
                    collection.add(assignment)
                }
            }
        }
    }
}
