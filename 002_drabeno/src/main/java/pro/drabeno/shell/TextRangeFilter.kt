package pro.drabeno.shell

import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import pro.drabeno.ShellPsiUtil2

/**
 * Accepts the elements inside of [range] which are not ignorable.
 */
internal class TextRangeFilter(val range: TextRange) : (PsiElement) -> Boolean {

    override fun invoke(element: PsiElement): Boolean {
        return range.contains(element.textRange) && !ShellPsiUtil2.isIgnorable(element)
    }
}
