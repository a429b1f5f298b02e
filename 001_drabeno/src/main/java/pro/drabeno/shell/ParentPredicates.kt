package pro.drabeno.shell

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile

/** Predicates over the parents of an element, for walks up the tree. */
object ParentPredicates {
    /** Any element but a file: a walk up stops below the file. */
    @JvmField
    val NOT_FILE: (PsiElement) -> Boolean = { it !is PsiFile }
}
