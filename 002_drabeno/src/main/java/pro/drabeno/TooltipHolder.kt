package pro.drabeno

import com.intellij.psi.PsiElement

/** The tooltip of the recursive-call marker. Its text is a message that is not in the sources: a string made from its key. */
object TooltipHolder {
    @JvmField
    val tooltip: com.intellij.util.Function<PsiElement, String> = com.intellij.util.Function { "TooltipHolder.tooltip" }
}
