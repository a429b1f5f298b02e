package pro.drabeno

import com.intellij.psi.PsiElement

/** Text tests on PSI elements. */
object OffsetUtil {
    /** Whether the element's text holds the given text. */
    @JvmStatic
    fun matchesText(element: PsiElement, text: String): Boolean = element.text.contains(text)
}
