/*
 * Decides which shell PSI elements the IDE may rename, and whether a rename may run in place in
 * the editor. isAvailable accepts an element by its type, or by a name it resolves.
 * isInplaceRenameAvailable then rules out named elements and custom-named leaves, and checks the
 * dialect and file.
 */
package pro.drabeno.shell

import com.intellij.lang.refactoring.RefactoringSupportProvider
import com.intellij.psi.PsiElement
import pro.drabeno.AssignmentElement
import pro.drabeno.BashLeafElement
import pro.drabeno.BashNamedElement
import pro.drabeno.ShellNamedDeclaration
import pro.drabeno.NamedDeclaration
import pro.drabeno.NamedLeafPsiElement
import pro.drabeno.BashPsiUtilsKt
import pro.drabeno.WordLeaf
import pro.drabeno.resolveName

class BashRenameSupportProvider : RefactoringSupportProvider() {

    override fun isAvailable(element: PsiElement): Boolean {
        if (element is AssignmentElement) return true
        if (element is BashNamedElement) return true
        if (element is ShellNamedDeclaration) return true
        if (element is NamedLeafPsiElement) return true
        if (element is BashLeafElement) return true
        // WordLeaf and NamedDeclaration qualify only when resolveName returns a name; a null
        // result falls through to the parent check.
        if (element is WordLeaf && element.resolveName() != null) return true
        if (element is NamedDeclaration && element.resolveName() != null) return true
        val parent = element.parent
        // Accepts the name token of an assignment, which matches none of the types above.
        if ((parent as? AssignmentElement)?.nameIdentifier == element) return true
        return false
    }

    override fun isInplaceRenameAvailable(element: PsiElement, context: PsiElement?): Boolean {
        if (element is BashNamedElement) return false
        if (element is NamedLeafPsiElement && element.hasCustomName()) return false
        // A BashLeafElement passes only when its reference resolves to a NamedLeafPsiElement
        // without a custom name; a null or other target is refused.
        if (element is BashLeafElement) {
            val resolve = element.reference?.resolve()
            if (resolve is NamedLeafPsiElement) {
                if (resolve.hasCustomName()) return false
            } else {
                return false
            }
        }

        val file = element.containingFile
        if (BashPsiUtilsKt.isSecondaryDialect(file)) return false
        // Refuses in-place rename when the context element sits in a different file.
        if (context != null && file != context.containingFile) return false
        return true
    }

}
