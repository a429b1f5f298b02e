package pro.drabeno

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiWhiteSpace
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.tree.IElementType
import com.intellij.psi.tree.TokenSet

object PsiTreeHelper2 {
    /** The file that holds the element. */
    @JvmStatic
    fun findFile(element: PsiElement?): PsiFile? = element?.containingFile

    /** Whether the element's node is of the given type. */
    @JvmStatic
    fun hasType(element: PsiElement?, type: IElementType): Boolean = element?.node?.elementType == type

    @JvmStatic
    fun matches(element: PsiElement?, type: IElementType): Boolean = hasType(element, type)

    @JvmStatic
    fun isOfType(element: PsiElement?, type: IElementType): Boolean = hasType(element, type)

    @JvmStatic
    fun hasElementType(element: PsiElement?, type: IElementType): Boolean = hasType(element, type)

    /** The element type of the element's node, or null. */
    @JvmStatic
    fun getElementType(element: PsiElement?): IElementType? = element?.node?.elementType

    @JvmStatic
    fun isInTokenSet(element: PsiElement?, set: TokenSet): Boolean = set.contains(getElementType(element))

    /** Whether the element is blank: whitespace or a line break. */
    @JvmStatic
    fun isWhitespace(element: PsiElement): Boolean = element is PsiWhiteSpace || hasType(element, ShellTokenTypes.LINE_FEED)

    /** Whether the element lies within a command. */
    @JvmStatic
    fun isWithinCommand(element: PsiElement): Boolean = PsiTreeUtil.getParentOfType(element, CommandElement::class.java) != null
}

/** Whether this element's node is of the given type. */
fun PsiElement.isOfType(type: IElementType): Boolean = PsiTreeHelper2.isOfType(this, type)

/** Whether this element, which may be null, has a node of the given type. */
fun PsiElement?.isOfTypeOrNull(type: IElementType): Boolean = PsiTreeHelper2.hasElementType(this, type)

/** Whether this element's node type is in the given set. */
fun PsiElement?.isInTokenSet(set: TokenSet): Boolean = PsiTreeHelper2.isInTokenSet(this, set)
