/*
 * Accepts a PSI element that is a ShellNamedElement, or an ElementRange whose isCommand() returns
 * true.
 */
package pro.drabeno

import com.intellij.psi.PsiElement

internal class CommandElementPredicate : (PsiElement) -> Boolean {
    override fun invoke(`object`: PsiElement): Boolean {
        return `object` is ShellNamedElement || `object` is ElementRange && (`object` as ElementRange).isCommand()
    }
}
