/*
 * Extension helpers for walking and editing the PSI tree of shell files. They cover leaf and
 * sibling navigation, ancestor lookup for arithmetic and stub elements, and deletion or
 * indentation of nearby whitespace. Many loops call ProgressManager.checkCanceled on each step, so
 * cancelled progress ends them with an exception. walkSubtree is the core traversal, and
 * collectNonWhitespaceElements runs it descending into every element.
 */
package pro.drabeno

import com.intellij.openapi.progress.ProgressManager
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiWhiteSpace
import com.intellij.psi.TokenType
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.util.nextLeaf
import com.intellij.psi.util.nextLeafs
import com.intellij.psi.util.parentsOfType
import com.intellij.psi.util.prevLeaf
import com.intellij.psi.util.prevLeafs

/**
 * The receiver itself is never collected, because the walk starts at its first child.
 */
inline fun <reified T> PsiElement.collectNonWhitespaceElements(): List<T> {
    val result = ArrayList<T>()
    walkSubtree { element ->
        if (element is T) result.add(element)
        DebugStep.StepInto
    }
    return result
}

/**
 * Iterative depth-first walk over the children; [processor] decides whether to descend into an element or stop.
 * Elements rejected by [include] are skipped together with their rejected siblings.
 */
inline fun PsiElement.walkSubtree(
    skipWhitespace: Boolean = true,
    reverse: Boolean = false,
    include: (PsiElement) -> Boolean = { !skipWhitespace || it !is PsiWhiteSpace },
    processor: (PsiElement) -> DebugStep,
) {
    ProgressManager.checkCanceled()
    val first = (if (reverse) lastChild else firstChild) ?: return
    val queue = ArrayDeque<PsiElement>()
    queue.add(first)
    while (queue.isNotEmpty()) {
        ProgressManager.checkCanceled()
        val child = queue.removeAt(queue.lastIndex)
        // A rejected element's own children are never visited. The scan moves along siblings to
        // the first accepted one and queues only that.
        if (!include(child)) {
            var sibling: PsiElement? = child
            while (sibling != null && !include(sibling)) {
                sibling = if (reverse) sibling.prevSibling else sibling.nextSibling
            }
            if (sibling != null && include(sibling)) queue.add(sibling)
            continue
        }
        val action = processor(child)
        // Stop ends the whole walk, not just this branch, and leaves queued siblings unvisited.
        if (action == DebugStep.Stop) break
        (if (reverse) child.prevSibling else child.nextSibling)?.let { queue.add(it) }
        // The queue acts as a stack, and the child is pushed after the sibling, so the child is
        // popped first. For children B(C) and D, the visits run B, C, D. Any action other than
        // StepInto or Stop moves on to the sibling without descending.
        if (action == DebugStep.StepInto) (if (reverse) child.lastChild else child.firstChild)?.let { queue.add(it) }
    }
}

/**
 * The sequence starts at the receiver, so the element itself is returned when it is already a T.
 */
inline fun <reified T : PsiElement> PsiElement.findParentOfType(): T? =
    generateSequence(this) { it.parent }.find { ProgressManager.checkCanceled(); it is T } as? T

/**
 * Null when there is no earlier leaf or when every earlier leaf is whitespace.
 */
fun PsiElement.prevNonWhitespaceLeaf(): PsiElement? = PsiTreeUtil.prevLeaf(this)
    ?.let { prev -> generateSequence(prev) { ProgressManager.checkCanceled(); PsiTreeUtil.prevLeaf(it) }.find { !it.isOfType(TokenType.WHITE_SPACE) } }

fun PsiElement.nextNonWhitespaceLeaf(): PsiElement? = PsiTreeUtil.nextLeaf(this)
    ?.let { next -> generateSequence(next) { ProgressManager.checkCanceled(); PsiTreeUtil.nextLeaf(it) }.find { !it.isOfType(TokenType.WHITE_SPACE) } }

val PsiElement.allChildren: Sequence<PsiElement> get() = firstChild?.let { generateSequence(it) { child -> child.nextSibling } } ?: emptySequence()

/**
 * Copied with toList before deleting, because the lazy leaf sequence would otherwise step from an
 * element that was just removed.
 */
fun PsiElement.deletePrevLeaves() = prevLeafs.takeWhile { it.isOfType(TokenType.WHITE_SPACE) || it.textMatches(";") }.toList().forEach { it.delete() }
fun PsiElement.deleteNextLeaves() = nextLeafs.takeWhile { it.isOfType(TokenType.WHITE_SPACE) || it.textMatches(";") }.toList().forEach { it.delete() }

fun PsiElement.addIndentBefore(indent: Int, project: Project = this.project) {
    // Counts whitespace leaves, not characters. With indent 4 and two whitespace leaves before
    // this element, an indent of 2 is added; a result of zero or less adds nothing.
    val adjustedIndent = indent - prevLeafs.takeWhile { it.isOfType(TokenType.WHITE_SPACE) }.count()
    if (adjustedIndent > 0) parent.addBefore(createIndent(project, adjustedIndent), this)
}

fun PsiElement?.deleteIfEmpty() {
    if (this != null && textLength == 0) delete()
}

/**
 * The strict search skips the receiver and returns the nearest enclosing declaration, while
 * findLastParentDeclaration takes the outermost one.
 */
fun PsiElement.findParentDeclaration(): BashArithmeticElement? =
    PsiTreeUtil.findFirstParent(this, true) { it is BashArithmeticElement && it.isDeclaration } as? BashArithmeticElement
fun PsiElement.findLastParentDeclaration(): BashArithmeticElement? = parentsOfType(BashArithmeticElement::class.java).lastOrNull { it.isDeclaration }

fun PsiElement.findParentNamedStub(strict: Boolean = false): ShellNamedStubElement? = findStubOrPsiParentOfType(strict, ShellNamedStubElement::class.java)

/**
 * Checks the receiver first, then each enclosing arithmetic element from the nearest outward. It
 * returns the first one whose matchesTextAt accepts text at startOffset.
 */
fun BashArithmeticElement.findAncestorWithText(text: String, startOffset: Int): BashArithmeticElement? =
    if (matchesTextAt(text, startOffset)) this else generateSequence(findParentArithmeticElement()) { it.findParentArithmeticElement() }.find { it.matchesTextAt(text, startOffset) }

fun PsiElement.findParentArithmeticElement(strict: Boolean = false): BashArithmeticElement? = findStubOrPsiParentOfType(strict, BashArithmeticElement::class.java)

private fun <T : PsiElement> PsiElement.findStubOrPsiParentOfType(strict: Boolean, type: Class<T>): T? {
    ProgressManager.checkCanceled()
    // With strict set, the ancestor chain of the type is followed to its end, so the outermost
    // match is returned; otherwise the nearest one is returned.
    return if (strict) generateSequence(PsiTreeUtil.getStubOrPsiParentOfType(this, type)) { PsiTreeUtil.getStubOrPsiParentOfType(it, type) }.lastOrNull()
    else PsiTreeUtil.getStubOrPsiParentOfType(this, type)
}

/**
 * When isSingleCharToken accepts the next sibling, the element after it is returned; otherwise the
 * result is null, even if a next sibling exists.
 */
val PsiElement.nextSiblingAfterSpace: PsiElement? get() = nextSibling?.let { next -> if (isSingleCharToken(next)) next.nextSibling else null }

/**
 * Null for a childless element, whereas firstLeaf below returns the element itself in that case.
 */
val PsiElement.firstLeafChild: PsiElement? get() = firstChild?.let { generateSequence(it) { s -> ProgressManager.checkCanceled(); s.firstChild }.last() }

/** Returns the first child that is not accepted by [predicate]. */
fun PsiElement.findFirstChildMatching(predicate: (PsiElement) -> Boolean): PsiElement? = generateSequence(firstChild) { s -> s.nextSibling }.firstOrNull { s -> !predicate(s) }
val PsiElement.firstLeaf: PsiElement get() = generateSequence(this) { s -> ProgressManager.checkCanceled(); s.firstChild }.last()
val PsiElement.lastLeafChild: PsiElement? get() = lastChild?.let { generateSequence(it) { s -> ProgressManager.checkCanceled(); s.lastChild }.last() }

/** Walks back from the last leaf and returns the first leaf that is not accepted by [predicate]. */
fun PsiElement.findLastLeafMatching(predicate: (PsiElement) -> Boolean): PsiElement? = lastLeafChild?.let { generateSequence(it) { s -> s.prevLeaf() }.firstOrNull { s -> !predicate(s) } }
val PsiElement.lastLeaf: PsiElement get() = generateSequence(this) { s -> ProgressManager.checkCanceled(); s.lastChild }.last()

/**
 * withSelf puts the receiver first. Either way the sequence stops at the first null leaf, so
 * without withSelf an element with no neighbouring leaf yields an empty sequence.
 */
fun PsiElement.prevLeaves(withSelf: Boolean = false): Sequence<PsiElement> = generateSequence({ if (withSelf) this else prevLeaf() }) { it.prevLeaf() }
fun PsiElement.nextLeaves(withSelf: Boolean = false): Sequence<PsiElement> = generateSequence({ if (withSelf) this else nextLeaf() }) { it.nextLeaf() }
