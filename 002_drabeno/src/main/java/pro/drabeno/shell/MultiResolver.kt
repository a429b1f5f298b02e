/*
 * Resolves a named reference at a PSI element to definitions in its file. multiResolve runs one or
 * two passes, each handing a fresh ResolveSession to the inherited processFile, and returns the
 * collector's reference pairs. collectReferences reads the name's candidates from the file's Bash
 * definition index, keeping candidates with a restricted span only when the element offset falls
 * inside it.
 */
package pro.drabeno.shell

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.ResolveResult
import com.intellij.util.AstLoadingFilter
import com.intellij.util.ThrowableRunnable
import com.intellij.util.indexing.FileBasedIndex
import pro.drabeno.OffsetUtil
import pro.drabeno.PsiTreeHelper
import pro.drabeno.Telemetry

class MultiResolver(
    private val element: PsiElement,
    private val psiFile: PsiFile,
    targetName: String?,
    incomplete: Boolean = false,
    kind: ReferenceKind = ReferenceKind.VariableDefinition,
    isVariable: Boolean = true,
    multiResolve: Boolean = kind.isMultiResolvable(),
) : ShellFileResolver(
    element.project, kind, isVariable, true, false, multiResolve
) {

    private val referenceName = targetName
    private val incomplete = incomplete

    fun multiResolve(): Array<ResolveResult> {
        // A null target name yields no results without touching the tree or the index.
        if (referenceName == null) return emptyArray()

        val outermost = PsiTreeHelper.findOutermostNode(element)
        // Minus one stands for no outermost node and is passed to both the collector and the
        // session.
        val outerBounds = outermost?.packedBounds() ?: (-1L)
        val packed = OffsetUtil.packedOffsets(element)
        val enclosing = PsiTreeHelper.findParentNode(element)
        val inEnclosing = enclosing?.containsName(referenceName!!, packed.offsetOf()) ?: false
        // With an enclosing node there is one pass with true; otherwise false runs first, and true
        // runs only if that pass resolves everything.
        val passes: List<Boolean> = if (enclosing != null) {
            listOf(true)
        } else {
            listOf(false, true)
        }
        for (allowGlobal in passes) {
            val session = ResolveSession(
                psiFile,
                ReferenceChainCollector(outerBounds),
                referenceName,
                psiFile,
                packed,
                OffsetUtil.packedTextRange(PsiTreeHelper.getLastLeaf(element)),
                outerBounds,
                inEnclosing,
                InclusionKind.Main,
                incomplete = incomplete,
            )
            // With the flag on, the pass runs under a guard that rejects any attempt to load a
            // file's AST.
            if (FeatureFlags.treeLoading.isEnabled()) {
                AstLoadingFilter.disallowTreeLoading(ThrowableRunnable<RuntimeException> {
                    processFile(session, allowGlobal, true)
                })
            } else {
                processFile(session, allowGlobal, true)
            }
            // The first pass whose collector is not fully resolved supplies the results; if every
            // pass resolves fully, the result is empty.
            if (!session.collector.allResolved()) {
                return session.collector.collectReferencePairs(psiFile).toTypedArray()
            }
        }
        return emptyArray()
    }

    override fun collectReferences(
        context: ResolveContext<SymbolInfo>,
        isStopped: Boolean,
        out: MutableCollection<ResolveCandidate>
    ) {
        val vf = context.virtualFile() ?: return
        val elementOffset = context.offset()

        val span = Telemetry.tracer.spanBuilder(spanName).startSpan()
        // The index read is traced in a span; a failure is recorded on the span and rethrown, and
        // the span ends either way.
        val index: Map<String, FileIndexEntry> = try {
            span.makeCurrent().use {
                FileBasedIndex.getInstance().getFileData(BashIndexes.getDefinitionIndex(), vf, project)
            }
        } catch (t: Throwable) {
            span.recordException(t); throw t
        } finally {
            span.end()
        }
        // If the file's index has no entry for the name, nothing is added.
        val entry = index[referenceName] ?: return
        for (candidate in entry.candidates()) {
            val bounds = candidate.span
            // candidates with a restricted scope only apply when the element lies inside it
            if (bounds.value != -1L) {
                // An unknown element offset drops every restricted candidate, since containment
                // cannot be tested.
                if (elementOffset == -1L) continue
                if (!BashElementFactory.isInRange(elementOffset, bounds.range.offsetOf())) continue
            }
            out.add(candidate)
        }
    }

    companion object {
        private val spanName =
            "".toCharArray().let { chars ->
                val keys = intArrayOf(90, 50, 91, 20, 69, 37, 61)
                var i = 0
                val len = chars.size
                while (i < len) {
                    // Each character is XORed with 28 combined with the table entry at its index
                    // modulo the table length.
                    val key = 28 xor keys[i % keys.size]
                    chars[i] = (chars[i].code xor key).toChar()
                    i++
                }
                String(chars).intern()
            }
    }
}
