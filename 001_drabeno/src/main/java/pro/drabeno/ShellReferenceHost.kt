package pro.drabeno

import com.intellij.psi.HintedReferenceHost
import com.intellij.psi.PsiElement

/**
 * A named element that is its own reference host and is read through its assignment operator: 002's meaning of the
 * name ShellReferenceElement, which in the build is the command class of that name.
 */
interface ShellReferenceHost : BashNamedElement3, HintedReferenceHost {
    val hasSupportedOperator: Boolean
    val operatorElement: PsiElement?
    val hasMatchingDelimiter: Boolean
    val isArrayElementAssignment: Boolean
}
