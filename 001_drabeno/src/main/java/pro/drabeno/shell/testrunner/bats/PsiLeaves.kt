package pro.drabeno.shell.testrunner.bats

import com.intellij.psi.PsiElement
import com.intellij.psi.util.PsiTreeUtil

/** The first leaf of the element, such as a command's name word. */
fun findLeaf(element: PsiElement?): PsiElement? = element?.let { PsiTreeUtil.getDeepestFirst(it) }

/** The next sibling of the element that is not whitespace, or null. */
fun PsiElement.getNextSiblingAfterSpace(): PsiElement? = PsiTreeUtil.skipWhitespacesForward(this)
