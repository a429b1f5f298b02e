package pro.drabeno

import com.intellij.psi.PsiNameIdentifierOwner

/**
 * A named declaration that tells whether it was processed: 002's meaning of the name BashNamedElement2, which in the
 * build is 001's abstract named-element class.
 */
interface ShellNamedDeclaration : PsiNameIdentifierOwner {
    val isProcessed: Boolean
}
