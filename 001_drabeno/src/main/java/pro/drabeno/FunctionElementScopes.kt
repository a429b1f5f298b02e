package pro.drabeno

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import pro.drabeno.shell.ResolveState2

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
