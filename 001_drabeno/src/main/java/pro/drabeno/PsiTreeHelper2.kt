package pro.drabeno

import com.intellij.psi.PsiElement
import com.intellij.psi.tree.IElementType

object PsiTreeHelper2 {
    /** Whether the element's node is of the given type. */
    @JvmStatic
    fun hasType(element: PsiElement?, type: IElementType): Boolean = element?.node?.elementType == type

    @JvmStatic
    fun matches(element: PsiElement?, type: IElementType): Boolean = hasType(element, type)
}
