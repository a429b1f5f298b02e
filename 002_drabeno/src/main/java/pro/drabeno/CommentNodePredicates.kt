package pro.drabeno

import com.intellij.lang.ASTNode

object CommentNodePredicates {
    /** Whether a node is a function definition, which a comment before it documents. */
    val isFunctionDefinition: (ASTNode) -> Boolean = { it.elementType == ShellTokenTypes.FUNCTION_DEFINITION }
}
