/*
 * Resolves shell declarations by walking from a starting element up through its parents to a stop
 * element. Each accepted element is offered to a scope processor, and then its children are
 * scanned from last to first. Files reached through a file context or through a command's file
 * argument are walked into as well. The resolve state records which files are already on the
 * current path and which element first led into a file. Subclasses choose the parent step and
 * which elements are offered.
 */
package pro.drabeno.shell

import com.intellij.openapi.progress.ProgressManager
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.ResolveState
import com.intellij.psi.scope.PsiScopeProcessor
import pro.drabeno.BashPsiUtil2
import pro.drabeno.CommandElement
import pro.drabeno.ScopeBoundary
import pro.drabeno.ShellFileContext
import pro.drabeno.TracerHolder
import pro.drabeno.inSpan

@Suppress("NOTHING_TO_INLINE")
abstract class ScopeWalker(private val spanName: String) {

    /**
     * Returns the next element for the upward walk; null ends the walk with success.
     */
    abstract fun getParentElement(cmd: PsiElement): PsiElement?

    abstract fun accepts(cmd: PsiElement, r: ResolveState): Boolean

    /**
     * Runs the upward walk from cmd inside a tracing span named by spanName. It returns false as
     * soon as the processor asks to stop, and true otherwise.
     */
    fun processDeclarations(processor: PsiScopeProcessor, cmd: PsiElement, t: PsiElement, r: ResolveState): Boolean {
        val span = TracerHolder.tracer.spanBuilder(spanName).startSpan()
        return span.inSpan { walkUpward(r, cmd, processor, t) } as Boolean
    }

    private fun processElement(cmd: PsiElement, processor: PsiScopeProcessor, r: ResolveState, t: PsiElement, p: PsiElement): Boolean {
        ProgressManager.checkCanceled()

        @Suppress("NAME_SHADOWING")
        var r = r
        // The element itself is offered first; a false from the processor stops the whole walk
        // before any of its children or files are visited.
        if (this.accepts(cmd, r) && !processor.execute(cmd, r)) {
            return false
        }

        when (cmd) {
            is ShellFileContext -> {
                // Files are only followed while the FILE flag in the state is set; otherwise the
                // context is neither descended into nor are its children scanned.
                if (!(r[ShellHolder.FILE] as Boolean)) return true

                val target = cmd.getTargetFile()
                if (target !is PsiFile) return true

                // files already visited on this path are skipped
                val i = r[ShellHolder.SHELL_FILTER]
                if (i?.contains(target) == true) return true

                // ResolveState is immutable, so the extended filter set travels only down this
                // branch. A file can be walked on different paths but not twice on one path, which
                // stops source cycles.
                r = r.put(ShellHolder.SHELL_FILTER, (i ?: emptySet()) + target)
                // Only the first file-introducing element on the path is kept as the source.
                if (r[ShellHolder.SHELL_SOURCE] == null) r = r.put(ShellHolder.SHELL_SOURCE, cmd)

                return walkDown(r, target, processor, t, p)
            }
            is CommandElement -> {
                val words = when (r[ShellHolder.FILE]) {
                    true -> ShellSymbolResolver.DEFAULT.findFileArgument(cmd)
                    false -> null
                }
                // When no file argument is found, the command falls through and is scanned like
                // any other element.
                if (words != null) {
                    // The first reference that resolves wins. An unresolvable or non-file target
                    // ends this branch without scanning the command's children.
                    val file = BashPsiUtil2.fileReferences(words).firstNotNullOfOrNull { it.resolve() }
                    if (file !is PsiFile) return true

                    val i = r[ShellHolder.SHELL_FILTER]
                    if (i?.contains(file) == true) return true

                    r = r.put(ShellHolder.SHELL_FILTER, (i ?: emptySet()) + file)
                    if (r[ShellHolder.SHELL_SOURCE] == null) r = r.put(ShellHolder.SHELL_SOURCE, cmd)

                    return walkDown(r, file, processor, t, p)
                }
            }
        }
        return walkDown(r, cmd, processor, t, p)
    }

    @Suppress("NAME_SHADOWING")
    private inline fun walkUpward(r: ResolveState, cmd: PsiElement, processor: PsiScopeProcessor, t: PsiElement): Boolean {
        var r = r
        var prev = cmd
        var curr: PsiElement? = cmd

        while (true) {
            curr ?: break
            // The element just left is passed along so walkDown can skip it, because its subtree
            // was already handled.
            if (!processElement(curr, processor, r, prev, cmd)) return false
            // Reaching t ends the walk with success after t itself was processed.
            if (curr === t) return true
            prev = curr
            curr = getParentElement(prev)

            if (prev is ScopeBoundary) {
                if (curr != null) {
                    // start and end both placed just past the end of the file
                    val originalIndex = (1L + curr.containingFile.textLength)
                    // Packs the range into one Long, with the start in the high 32 bits and the
                    // end in the low 32 bits. For a 99-character file both halves hold 100, giving
                    // (100 shl 32) or 100. The new range applies only to elements above the
                    // boundary.
                    r = r.put(ShellHolder.SEARCH_RANGE, originalIndex shl Int.SIZE_BITS or originalIndex)
                }
            }
        }
        return true
    }

    /**
     * Skips the child identical to t, which is the element the upward walk came from. Each child
     * is checked with accepts here and again inside processElement.
     */
    private fun walkDown(r: ResolveState, cmd: PsiElement, processor: PsiScopeProcessor, t: PsiElement, p: PsiElement): Boolean {
        var child = cmd.lastChild
        while (child != null) {
            if ((child !== t) && accepts(child, r) && !processElement(child, processor, r, t, p)) {
                return false
            }
            child = child.prevSibling
        }

        return true
    }

    companion object {
        /**
         * Shared instances, exposed to Java callers as static fields.
         */
        @JvmField
        val LOOKUP = ScopeProcessor()

        @JvmField
        val MARKER = ScopeMarker()
    }
}
