package pro.drabeno

import com.intellij.openapi.progress.ProgressManager
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiWhiteSpace
import com.intellij.psi.TokenType
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.util.parentsOfType
import com.intellij.psi.util.prevLeaf

fun PsiElement.getParentOfTypeBlock(strict: Boolean = false): ShellNamedElement? = findParentOfType(strict, ShellNamedElement::class.java)
/** The function that holds the leaf. */
fun findLeafParent(leaf: PsiElement): ShellNamedStubElement? = PsiTreeUtil.getParentOfType(leaf, ShellNamedStubElement::class.java)
fun PsiElement.getLeafText(): String = text
fun PsiElement.getParentNode(strict: Boolean = false): ElementRange? = findParentOfType(strict, ElementRange::class.java)

// With strict set, the outermost parent of the given type is returned instead of the nearest one.
@Suppress("UNCHECKED_CAST")
private fun <T> PsiElement.findParentOfType(strict: Boolean = false, clazz: Class<out PsiElement>): T?  {
    ProgressManager.checkCanceled()
    if (strict) {
        var result: PsiElement? = PsiTreeUtil.getStubOrPsiParentOfType(this, clazz)

        while (true) {
            // Climbs until no further ancestor of clazz exists, so the last one found is the
            // outermost.
            val nextParent = PsiTreeUtil.getStubOrPsiParentOfType(result, clazz) ?: break
            result = nextParent
        }

        // T is erased, so this cast never fails here; callers must pass a clazz that matches T.
        return result as? T
    } else {
        return PsiTreeUtil.getStubOrPsiParentOfType(this, clazz) as? T
    }
}

fun ElementRange.findEnclosingMatch(name: String, type: Int): ElementRange? {
    if (matches(name, type))
        return this
    // Otherwise the nearest ancestor whose match test passes is returned, or null when none does.
    var node: ElementRange? = this.getParentNode()
    while (node != null) {
        if (node.matches(name, type))
            break
        node = node.getParentNode()
    }
    return node
}

// Returns the sibling after the next sibling, but only if that next sibling is accepted by isMatch.
fun PsiElement.getSiblingAfterNextMatch(): PsiElement? {
    val next = nextSibling ?: return null

    if (! ShellPsiUtil2.isMatch(next))
        return null

    return next.nextSibling
}

/**
 * Returns null when this has no children; getFirstLeafDirect returns this instead.
 */
fun PsiElement.getFirstLeaf(): PsiElement? {
    var child = firstChild
    while (child != null && child.firstChild != null) {
        ProgressManager.checkCanceled()
        child = child.firstChild
    }
    return child
}

fun PsiElement.findFirstChildNotMatching(function: (PsiElement) -> Boolean): PsiElement? {
    var it = firstChild
    while (it != null && function(it)) {
        it = it.nextSibling
    }
    return it
}

fun PsiElement.getFirstLeafDirect(): PsiElement {
    var last = this
    while (last.firstChild != null) {
        ProgressManager.checkCanceled()
        last = last.firstChild
    }
    return last
}

fun PsiElement.getLastLeaf(): PsiElement? {
    var child = lastChild
    while (child != null && child.lastChild != null) {
        ProgressManager.checkCanceled()
        child = child.lastChild
    }
    return child
}

fun PsiElement.findLastLeafNotMatching(function: (PsiElement) -> Boolean): PsiElement? {
    // prevLeaf is not bounded by this element, so the scan may go on into preceding leaves; null
    // when no leaf is accepted.
    var it = getLastLeaf() ?: return null
    while (function(it)) {
        it = it.prevLeaf() ?: return null
    }
    return it
}

fun PsiElement.getLastLeafDirect(): PsiElement? {
    var last = this
    while (last.lastChild != null) {
        ProgressManager.checkCanceled()
        last = last.lastChild
    }
    return last
}

fun PsiElement.findNearestNode(): ElementRange? {
    return parentsOfType(ElementRange::class.java).find {
        it.isNode()
    }
}

fun PsiElement.findOutermostNode(): ElementRange? {
    // parentsOfType runs from nearest to outermost, so the last node kept is the outermost.
    return parentsOfType(ElementRange::class.java)
        .filter {
            it.isNode()
        }.lastOrNull()
}

// Depth-first traversal of the children. Elements rejected by stopFn are skipped
// in favour of their next accepted sibling; voitFn decides whether to descend or stop.
fun PsiElement.walkTree(entryPoint: Boolean = true, lastToFirst: Boolean = false,
                        stopFn: (PsiElement) -> Boolean = DefaultPredicate(entryPoint), voitFn: (PsiElement) -> DebugStep) {
    ProgressManager.checkCanceled()
    val firstRootOrLast: PsiElement? = if (lastToFirst) this.lastChild else this.firstChild
    val stack = ArrayDeque<PsiElement>()
    firstRootOrLast?.let { stack.add(it) } ?: return
    while (stack.isNotEmpty()) {
        // Taking from the end makes the deque a stack: the child, pushed after the sibling, is
        // visited first, giving a depth-first pre-order walk.
        val current = stack.removeLast()
        ProgressManager.checkCanceled()

        // A rejected element's subtree is never entered; the walk resumes at the first later
        // accepted sibling, or ends this branch if there is none.
        if (!stopFn(current)) {
            var nextSibling = current as? PsiElement
            while (nextSibling != null) {
                if (stopFn(nextSibling)) {
                    stack.addLast(nextSibling)
                    break
                }

                nextSibling = if (lastToFirst) nextSibling.prevSibling else nextSibling.nextSibling
            }
            continue
        }

        val step = voitFn(current)
        // Stop ends the whole walk, including siblings already queued.
        if (step == DebugStep.Stop) {
            break
        }

        val sibling = if (lastToFirst) current.prevSibling else current.nextSibling
        sibling?.let { stack.addLast(it) }

        // Any step other than StepInto or Stop keeps the siblings but skips this subtree.
        if (step == DebugStep.StepInto) {
            val child = if (lastToFirst) current.lastChild else current.firstChild
            child?.let { stack.addLast(it) }
        }
    }
}

inline fun <reified T> PsiElement.collectAll(): List<T> {
    val xs = mutableListOf<T>()
    // The walk starts at the children, so the receiver itself is never collected; whitespace is
    // skipped.
    walkTree(stopFn = { it !is PsiWhiteSpace }, voitFn = {
        if (it is T) {
            xs.add(it)
        }
        DebugStep.StepInto
    })
    return xs
}

@Suppress("UNCHECKED_CAST")
inline fun <reified T : PsiElement> PsiElement?.findNearestAncestor(): T? {
    // The receiver itself is tested first; a null receiver yields null.
    var parent = this
    while (parent != null) {
        ProgressManager.checkCanceled()
        if (parent is T) {
            return parent as T
        }
        parent = parent.parent ?: return null
    }
    return null
}

fun PsiElement.getPrevNonWhitespaceLeaf(): PsiElement? {
    // Like prevLeaf, this crosses element boundaries; null if only whitespace precedes.
    var prev: PsiElement? = PsiTreeUtil.prevLeaf(this)
    while (prev != null && PsiTreeHelper2.hasType(prev, TokenType.WHITE_SPACE)) {
        ProgressManager.checkCanceled()
        prev = PsiTreeUtil.prevLeaf(prev)
    }
    return prev
}

fun PsiElement.getNextNonWhitespaceLeaf(): PsiElement? {
    var next: PsiElement? = PsiTreeUtil.nextLeaf(this)
    while (next != null && PsiTreeHelper2.hasType(next, TokenType.WHITE_SPACE)) {
        ProgressManager.checkCanceled()
        next = PsiTreeUtil.nextLeaf(next)
    }
    return next
}
