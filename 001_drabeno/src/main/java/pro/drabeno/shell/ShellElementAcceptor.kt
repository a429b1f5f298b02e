package pro.drabeno.shell

import com.intellij.psi.PsiElement
import pro.drabeno.StatementContainer

/** An extension of the plug-in's own point that [ShellExtensionMatcher] reads: accepts an element of a statement list. */
interface ShellElementAcceptor {
    fun accepts(container: StatementContainer, element: PsiElement): Boolean
}
