@file:JvmName("BashPsiUtil3")

package pro.drabeno

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiNamedElement

/**
 * The name an element shows under in the structure view, after the prefix; null for an element that shows none, whose
 * children are searched instead. Besides functions, which have their own entries, a zsh function's further names show.
 */
fun getPresentableName(element: PsiElement, prefix: String? = null): String? {
    val name = (element as? ZshFunctionAlias as? PsiNamedElement)?.name ?: return null
    return if (prefix == null) name else prefix + name
}
