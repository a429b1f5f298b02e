/*
 * Resolves a shell name reference to its definitions by running one or two resolve passes, and
 * supplies per-file candidates taken from the file-based index. resolveAll builds a ResolveRequest
 * from the element's deepest subshell, position and scope owner, then hands it to the inherited
 * resolveFileTraced. collectCandidates, overridden from IncludeResolver, reads the indexed entries
 * for the name in the file of a given context and keeps those visible at the request's position.
 */
package pro.drabeno.shell

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.ResolveResult
import com.intellij.util.AstLoadingFilter
import com.intellij.openapi.util.ThrowableComputable
import com.intellij.util.indexing.FileBasedIndex
import pro.drabeno.TelemetryHub as TracerHolder
import pro.drabeno.calculateDosposSafe
import pro.drabeno.calculateScopeTree
import pro.drabeno.findDeepestSubshell
import pro.drabeno.findEnclosingBlock
import pro.drabeno.findScopeOwner
import pro.drabeno.runInSpan

/**
 * respectOrder defaults from kind and becomes the base resolver's stopOnFirstMatch, so by default
 * the completion kind decides whether resolution stops at the first match.
 */
class ShellPolyVariantReference(
    private val element: PsiElement,
    private val file: PsiFile,
    private val name: String?,
    private val skipCache: Boolean = false,
    kind: CompletionType2 = CompletionType2.VariableDefinition,
    searchIncludedFiles: Boolean = true,
    respectOrder: Boolean = kind.respectsOrder,
) : IncludeResolver(element.project, kind, searchIncludedFiles, true, stopOnFirstMatch = respectOrder) {
    companion object {
        private val SPAN_NAME = ""
    }

    fun resolveAll(): Array<ResolveResult> =
        name?.let { name ->
            val deepestSubshell = element.findDeepestSubshell()
            // -1 is the container used for both the request and the EntryTree when the element is
            // not inside any subshell.
            val container = deepestSubshell?.dispos ?: -1L
            val placeDispos = calculateDosposSafe(element)
            val enclosingBlock = element.findEnclosingBlock()
            // within is true only when an enclosing block exists and contains the name at the
            // reference's offset.
            val within = enclosingBlock?.containsOffset(name, placeDispos.offset) ?: false

            // with an enclosing block a single pass is made, otherwise both modes are tried in turn
            val modes = if (enclosingBlock != null) arrayOf(true) else arrayOf(false, true)
            for (maybeInShell in modes) {
                // A fresh EntryTree is built on each pass, so entries gathered in the first pass
                // never carry into the second.
                val scopeRequest = ResolveRequest(
                    file = file,
                    tree = EntryTree(container),
                    name = name,
                    place = file,
                    placeDispos = placeDispos,
                    scopeTree = calculateScopeTree(element.findScopeOwner()),
                    container = container,
                    within = within,
                    entryKind = InclusionKind.Main,
                    skipCache = skipCache,
                )
                // When IndexingMode requires it, the pass runs inside
                // AstLoadingFilter.disallowTreeLoading, so the resolve must not load the file's
                // syntax tree.
                if (IndexingMode.shouldDisallowTreeLoading()) {
                    AstLoadingFilter.disallowTreeLoading(ThrowableComputable<Boolean, RuntimeException> {
                        resolveFileTraced(scopeRequest, maybeInShell, true)
                    })
                } else {
                    resolveFileTraced(scopeRequest, maybeInShell, true)
                }
                // The first pass whose tree is not resolved ends the loop with what that tree
                // collected for this file; if every pass leaves it resolved, the result is empty.
                if (!scopeRequest.tree.isResolved()) {
                    return scopeRequest.tree.collect(file).toTypedArray()
                }
            }
            emptyArray<ResolveResult>()

        } ?: emptyArray<ResolveResult>()

    override fun collectCandidates(
        context: ResolveContext<ResolveState2>,
        isFirst: Boolean,
        candidates: MutableCollection<Candidate>,
    ) {
        // Without a virtual file no candidates are added.
        context.virtualFile?.let { virtualFile ->
            val name = this@ShellPolyVariantReference.name
            val placeDispos = context.placeDispos
            // The index lookup runs inside a tracing span; if the file's data has no entry for the
            // name, the method returns without adding anything.
            val localRefs = runInSpan(TracerHolder.tracer.spanBuilder(SPAN_NAME).startSpan()) {
                    FileBasedIndex.getInstance().getFileData(ShellIndexKeys.PAGE_INDEX, virtualFile, project)
                }[name] ?: return

            for (localRef in localRefs.candidates) {
                // An entry whose entryScope is unset is always kept; any other entry is kept only
                // when placeDispos is set and contains the symbol's offset.
                if (!localRef.symbol.entryScope.isUnset
                    && (!placeDispos.isSet || !placeDispos.contains(localRef.symbol.dispos.offset))
                ) continue
                candidates.add(localRef)
            }

        }
    }


}
