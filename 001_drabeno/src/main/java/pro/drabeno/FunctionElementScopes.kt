package pro.drabeno

import com.intellij.openapi.progress.ProgressManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiWhiteSpace
import pro.drabeno.shell.ResolveState2
import pro.drabeno.shell.testrunner.bats.BatsFileDetector

/** The scope that a function opens: its body. */
internal fun findParentArithmeticElement(function: ShellNamedStubElement): Annotated? = function.ownerNode

/** The range inside the body's opening and closing tokens, or the whole body when it has no such pair. */
internal fun Annotated.declaredRange(): TextRange? {
    val first = firstChild ?: return textRange
    val last = lastChild
    if (first == last) return textRange
    return TextRange(first.textRange.endOffset, last.textRange.startOffset)
}

/**
 * The variable that this element declares for the scope around it. The lookup belongs to the shell extensions'
 * dispatcher (shell/ShellExtensionDispatcher), which is left out of the build; until it builds, no element yields one.
 */
@Suppress("UNUSED_PARAMETER")
internal fun PsiElement.resolveSubScopeElement(project: Project): ResolveState2? = null

/** The state the found variable was declared with. */
internal val ResolveState2.resolveState: ResolveState2 get() = this

/** Declared outside every enclosing scope (no scope id). */
internal fun ResolveState2.isGlobal(): Boolean = foldValue == -1L

/** Declared with its keys bound, so that it reaches the callers. */
internal fun ResolveState2.isExported(): Boolean = bindKeys

/**
 * The `if` keyword inside this element, found depth-first. BashPsiUtilsKt.findIfKeyword is the same walk; that file is
 * left out (it needs ShellType), so the function element has its own until it builds.
 */
internal fun ResolveScoped.findIfKeyword(): PsiElement? {
    val deque = ArrayDeque<PsiElement>()
    firstChild?.let { deque.add(it) }
    while (deque.isNotEmpty()) {
        ProgressManager.checkCanceled()
        val current = deque.removeAt(deque.lastIndex)
        if (current is PsiWhiteSpace) {
            var next: PsiElement? = current
            while (next is PsiWhiteSpace) next = next.nextSibling
            if (next != null) deque.add(next)
            continue
        }
        if (current.isOfType(BashElementTypes.IF)) return current
        current.nextSibling?.let { deque.add(it) }
        current.firstChild?.let { deque.add(it) }
    }
    return null
}

/** The `if` keyword as the second useful token of this element (as BashPsiUtilsKt.findBatsIfKeyword). */
internal fun ContainerElement.findBatsIfKeyword(): PsiElement? {
    val first = BatsFileDetector.nextUsefulToken(firstChild) ?: return null
    return BatsFileDetector.nextUsefulToken(first)?.takeIf { it.isOfType(BashElementTypes.IF) }
}
