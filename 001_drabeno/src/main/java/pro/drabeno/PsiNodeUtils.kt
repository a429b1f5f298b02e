package pro.drabeno

import com.intellij.lang.ASTNode
import com.intellij.psi.tree.IElementType

object PsiNodeUtils {
    /** The first direct child node of the given type, or null. */
    @JvmStatic
    fun findChildByType(node: ASTNode, type: IElementType): ASTNode? = node.findChildByType(type)
}
