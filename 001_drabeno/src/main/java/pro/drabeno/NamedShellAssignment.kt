package pro.drabeno

import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiNameIdentifierOwner

/**
 * A named element of the form prefix, name, operator, value (a parameter expansion or an assignment), read through
 * its name identifier and the operator that follows it.
 */
interface NamedShellAssignment : PsiNameIdentifierOwner {
    val isModified: Boolean
    val isImplicitDeclaration: Boolean
    val hasDeclarationKeyword: Boolean

    val nameText: String?
    val nameIdentifierElement: PsiElement?
    val nameRangeInParent: TextRange?
    val nameOffsetInParent: Int

    val hasAssignOperator: Boolean
    val isReservedWord: Boolean
    val assignOperator: PsiElement?
    val hasPrecedingAssign: Boolean
    val hasFollowingDoubleBracket: Boolean

    /** The element the name follows when there is no name prefix. */
    val fallbackElement: PsiElement

    /** The value part, if any. */
    val assignmentValue: PsiElement?
}
