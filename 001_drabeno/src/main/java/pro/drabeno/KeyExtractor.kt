package pro.drabeno

import com.intellij.psi.PsiElement

/** The key that PsiElementComparators order elements by: their offset in the file. */
object KeyExtractor : (PsiElement) -> Int {
    override fun invoke(element: PsiElement): Int = element.textOffset
}
