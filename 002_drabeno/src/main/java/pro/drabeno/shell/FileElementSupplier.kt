/*
 * Finds the owner's file through PsiManager and returns the element at the owner's offset, or null
 * if either is absent.
 */
package pro.drabeno.shell

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiManager

@Suppress("UNUSED")
internal class FileElementSupplier(private val owner: FileElementOwner) : () -> PsiElement? {
    override fun invoke(): PsiElement? =
            PsiManager.getInstance(owner.project)
                    .findFile(owner.virtualFile)
                    ?.findElementAt(owner.offset)
}
