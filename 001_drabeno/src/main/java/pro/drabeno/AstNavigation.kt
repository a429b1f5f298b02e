/*
 * Extension functions for moving around an IntelliJ AST: depth-first walks, sibling scans that
 * skip whitespace or shell line-feed tokens, leaf sequences, and descents along first-child or
 * last-child chains. The functions keep no state and read only the tree links treeNext, treePrev,
 * firstChildNode and lastChildNode. Every loop and sequence step calls
 * ProgressManager.checkCanceled, so a cancelled action stops a long traversal with a
 * ProcessCanceledException.
 */
package pro.drabeno

import com.intellij.lang.ASTNode
import com.intellij.openapi.progress.ProgressManager
import com.intellij.psi.TokenType
import com.intellij.psi.impl.source.tree.TreeUtil
import com.intellij.psi.tree.IElementType

/**
 * Pre-order and depth-first: each child is visited before its own children. A false return from
 * visit skips only that child's subtree, and the walk still moves on to the next sibling.
 * Recursion depth grows with tree depth.
 */
fun ASTNode.walkChildren(visit: (ASTNode) -> Boolean) {
    ProgressManager.checkCanceled()
    var child = firstChildNode
    while (child != null) {
        ProgressManager.checkCanceled()
        if (visit(child)) {
            child.walkChildren(visit)
        }
        child = child.treeNext
    }
}

/**
 * Returns the first following sibling that fails predicate, or null when the siblings run out.
 * With skipWhitespace set, whitespace is passed over without being tested or counted. With
 * stopAtFirstMatch false, at most one matching sibling is skipped: for siblings A, B and C where A
 * and B match, the default returns C and false returns B.
 */
inline fun ASTNode.skipSiblingsWhile(
    stopAtFirstMatch: Boolean = true,
    skipWhitespace: Boolean = false,
    predicate: (ASTNode) -> Boolean,
): ASTNode? {
    var result = treeNext
    var numSkipped = 0
    while (result != null) {
        ProgressManager.checkCanceled()
        if (skipWhitespace && result.elementType == TokenType.WHITE_SPACE) {
            result = result.treeNext
            continue
        }

        if (!predicate(result) || (!stopAtFirstMatch && numSkipped > 0)) {
            break
        }
        ++numSkipped
        result = result.treeNext
    }
    return result
}

fun ASTNode.leaves(includeSelf: Boolean = true): Sequence<ASTNode> =
    generateSequence(if (includeSelf) TreeUtil.nextLeaf(this) else TreeUtil.findFirstLeaf(this)) {
        ProgressManager.checkCanceled()
        TreeUtil.nextLeaf(it)
    }

fun ASTNode.reverseLeaves(includeSelf: Boolean = true): Sequence<ASTNode> =
    generateSequence(if (includeSelf) TreeUtil.prevLeaf(this) else TreeUtil.findLastLeaf(this)) {
        ProgressManager.checkCanceled()
        TreeUtil.prevLeaf(it)
    }

/**
 * Same scan as skipSiblingsWhile, with the predicate fixed to ShellTokenTypes.LINE_FEED. In the
 * single-skip mode, a line-feed token longer than one character also ends the scan and is
 * returned.
 */
fun ASTNode.skipTokenSiblings(stopAtFirstMatch: Boolean = true, skipWhitespace: Boolean = false): ASTNode? {
    var result = treeNext
    var hasSkipped = false
    while (result != null) {
        ProgressManager.checkCanceled()
        if (skipWhitespace && result.elementType == TokenType.WHITE_SPACE) {
            result = result.treeNext
            continue
        }

        // without stopAtFirstMatch only a single one-character token is skipped
        if (!(result.elementType == ShellTokenTypes.LINE_FEED && (stopAtFirstMatch || result.textLength == 1)) ||
            (!stopAtFirstMatch && hasSkipped)
        ) {
            break
        } else {
            hasSkipped = true
        }

        result = result.treeNext
    }
    return result
}

inline fun ASTNode.findFirstDescendant(
    includeSelf: Boolean = false,
    predicate: (ASTNode) -> Boolean,
): ASTNode? {
    // Only the leftmost chain of first children is tested, not the whole subtree. A match under a
    // later sibling is never found, and the result is null if nothing on that chain matches.
    var iter: ASTNode? = if (includeSelf) this else firstChildNode
    while (iter != null && !predicate(iter)) {
        ProgressManager.checkCanceled()
        iter = iter.firstChildNode
    }
    return iter
}

fun ASTNode.findFirstLeaf(): ASTNode? {
    var result = firstChildNode
    while (result != null) {
        ProgressManager.checkCanceled()
        // The elvis break keeps the last non-null node. The result is the leftmost leaf, or null
        // only when this node has no children.
        result = result.firstChildNode ?: break
    }
    return result
}

fun ASTNode.findLastLeaf(): ASTNode? {
    var result = lastChildNode
    while (result != null) {
        ProgressManager.checkCanceled()
        result = result.lastChildNode ?: break
    }
    return result
}

// the search starts at the last child itself and moves on to its previous siblings
fun ASTNode.findLastChildOfType(type: IElementType): ASTNode? {
    var result = lastChildNode
    while (result != null) {
        ProgressManager.checkCanceled()
        // Only direct children are checked; nested nodes of this type are ignored.
        if (result.elementType == type) return result
        result = result.treePrev
    }
    return null
}

fun ASTNode.nextSiblingOfTypeOrSelf(type: IElementType): ASTNode {
    val nextSibling = treeNext
    // Never returns null. It falls back to this node when there is no next sibling or its type
    // differs, and types are compared by identity.
    return if (nextSibling?.elementType === type) nextSibling else this
}

fun ASTNode.prevNonWhitespaceSibling(includeSelf: Boolean = true): ASTNode? =
    siblingsBefore(includeSelf).dropWhile { it.elementType == TokenType.WHITE_SPACE }.firstOrNull()

/**
 * Line-feed tokens are skipped here along with whitespace, unlike in prevNonWhitespaceSibling.
 */
fun ASTNode.prevSignificantSibling(includeSelf: Boolean = true): ASTNode? =
    siblingsBefore(includeSelf).dropWhile {
        it.elementType == TokenType.WHITE_SPACE || it.elementType == ShellTokenTypes.LINE_FEED
    }.firstOrNull()

fun ASTNode.nextNonWhitespaceSibling(includeSelf: Boolean = true): ASTNode? =
    siblings(includeSelf).dropWhile { it.elementType == TokenType.WHITE_SPACE }.firstOrNull()

fun ASTNode.nextSignificantSibling(includeSelf: Boolean = true): ASTNode? =
    siblings(includeSelf).dropWhile {
        it.elementType == TokenType.WHITE_SPACE || it.elementType == ShellTokenTypes.LINE_FEED
    }.firstOrNull()

fun ASTNode.siblingsBefore(includeSelf: Boolean = true): Sequence<ASTNode> =
    generateSequence(if (includeSelf) treePrev else this) {
        ProgressManager.checkCanceled()
        it.treePrev
    }

/**
 * The sequence ends once treeNext is null and yields siblings in document order.
 */
fun ASTNode.siblings(includeSelf: Boolean = true): Sequence<ASTNode> =
    generateSequence(if (includeSelf) treeNext else this) {
        ProgressManager.checkCanceled()
        it.treeNext
    }
