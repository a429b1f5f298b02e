package pro.drabeno

import com.intellij.lang.ASTNode
import com.intellij.psi.TokenType
import com.intellij.psi.tree.IElementType

/** The first node of the type below the node, depth first; null if there is none. */
fun findDescendantByType(node: ASTNode, type: IElementType): ASTNode? {
    var found: ASTNode? = null
    node.walkChildren {
        if (found == null && it.elementType == type) found = it
        found == null
    }
    return found
}

fun lastChild(node: ASTNode): ASTNode? = node.lastChildNode

/** The next sibling that is not whitespace or a line feed, nor a comment when [skipComments]. */
fun nearestSibling(node: ASTNode, skipComments: Boolean = true): ASTNode? =
    node.siblings().firstOrNull {
        it.elementType != TokenType.WHITE_SPACE && it.elementType != ShellTokenTypes.LINE_FEED &&
            !(skipComments && it.elementType == ShellTokenTypes.COMMENT)
    }

/** The first of the node (unless [strict]) and its ancestors that matches, else null. */
fun findParent(node: ASTNode, strict: Boolean, predicate: (ASTNode) -> Boolean): ASTNode? =
    generateSequence(if (strict) node.treeParent else node) { it.treeParent }.firstOrNull(predicate)
