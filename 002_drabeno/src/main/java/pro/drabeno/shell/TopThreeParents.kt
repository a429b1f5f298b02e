/*
 * Maps a PSI element to itself plus up to two nearest ancestors, innermost first.
 */
package pro.drabeno.shell

import com.intellij.psi.PsiElement
import com.intellij.psi.util.parents

internal object TopThreeParents : (PsiElement) -> Sequence<PsiElement> {

    override fun invoke(element: PsiElement): Sequence<PsiElement> {
        return element.parents(withSelf = true).take(3)
    }
}
