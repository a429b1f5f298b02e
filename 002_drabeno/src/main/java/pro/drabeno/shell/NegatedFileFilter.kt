/*
 * Gives true for any PsiFile the wrapped ResolveContext does not accept.
 */
package pro.drabeno.shell

import com.intellij.psi.PsiFile

internal class NegatedFileFilter(private val predicate: ResolveContext<SymbolInfo>) : (PsiFile) -> Boolean {
    override fun invoke(file: PsiFile): Boolean = !predicate.accepts(file)
}
