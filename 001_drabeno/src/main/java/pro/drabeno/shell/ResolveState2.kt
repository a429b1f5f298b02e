package pro.drabeno.shell

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiNamedElement
import com.intellij.psi.util.PsiTreeUtil

/**
 * A variable reference found while resolving: its name, where it stands (packed ranges, -1 when unknown), the
 * span in which it may not be seen, how it is indexed, the scope id it belongs to and what it leads to.
 */
data class ResolveState2(
    val name: String,
    val textOffset: Long = -1L,
    val illegalStartOffset: Long = -1L,
    val illegalEndOffset: Long = -1L,
    val indexKind: IndexKind? = null,
    val foldValue: Long = -1L,
    val bindKeys: Boolean = false,
    val target: ReferenceTarget? = null,
) {
    /** The packed range of the reference itself. */
    val packedRange: Long get() = textOffset

    /** Whether the variable is read outside the script, by the programs it starts (`export`). */
    var entryPoint: Boolean? = null

    fun isGlobal(): Boolean = target?.isGlobal() == true

    fun isExported(): Boolean = entryPoint == true

    companion object {
        /** The named element that holds the offset of the file (the offset's own element too, unless strict). */
        @JvmStatic
        fun resolveElement(file: PsiFile, offset: Int, strict: Boolean = false): PsiElement? =
            PsiTreeUtil.getParentOfType(file.findElementAt(offset), PsiNamedElement::class.java, strict)
    }
}
