package pro.drabeno.shell

import com.intellij.openapi.util.Pair
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement

/**
 * Filter accepting only non-empty ranges that lie inside [range].
 */
private class RangeContainmentFilter(private val range: TextRange) : (Pair<PsiElement, TextRange>) -> Boolean {
    override fun invoke(pair: Pair<PsiElement, TextRange>): Boolean {
        return pair.second.length > 0 && range.contains(pair.second)
    }
}
