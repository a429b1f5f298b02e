/*
 * Defers looking up variable info for a PSI element, in that element's own project, until invoked.
 */
package pro.drabeno

import com.intellij.psi.PsiElement
import pro.drabeno.shell.SymbolInfo

private class ProjectElementLambda(private val element: PsiElement) : () -> SymbolInfo {
    override fun invoke(): SymbolInfo {
        return element.findVariableInfo(element.project)
    }
}
