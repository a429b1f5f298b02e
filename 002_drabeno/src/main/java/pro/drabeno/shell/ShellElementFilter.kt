/*
 * Predicate that accepts a PSI element exactly when its isShellElement extension returns true.
 */
package pro.drabeno.shell

import com.intellij.psi.PsiElement
import pro.drabeno.isShellElement

private object ShellElementFilter : (PsiElement) -> Boolean {
    override fun invoke(element: PsiElement): Boolean {
        return element.isShellElement()
    }
}
