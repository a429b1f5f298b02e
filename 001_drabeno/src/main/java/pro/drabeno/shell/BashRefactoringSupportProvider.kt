/*
 * Decides which shell PSI elements the IDE may rename and which rename mode applies: named
 * elements use member in-place rename, local variables and other elements use plain in-place
 * rename, and the rest fall back to the rename dialog.
 */
package pro.drabeno.shell

import com.intellij.lang.refactoring.RefactoringSupportProvider
import com.intellij.psi.PsiElement
import pro.drabeno.BashCommandElement
import pro.drabeno.BashLeafPsiElement
import pro.drabeno.BashVariableDeclaration
import pro.drabeno.NamedShellElement
import pro.drabeno.ShellBlockElement
import pro.drabeno.WordElement
import pro.drabeno.WordLeaf
import pro.drabeno.findBlockOwner
import pro.drabeno.isSecondaryDialect

class BashRefactoringSupportProvider : RefactoringSupportProvider() {

    override fun isAvailable(element: PsiElement): Boolean {
        // Loose words and word leaves qualify only when findBlockOwner finds an enclosing owner
        // for them.
        return element is ShellBlockElement ||
                element is NamedShellElement ||
                element is BashCommandElement ||
                element is BashVariableDeclaration ||
                element is BashLeafPsiElement ||
                (element is WordLeaf && findBlockOwner(element) != null) ||
                (element is WordElement && findBlockOwner(element) != null) ||
                (element.parent as? ShellBlockElement)?.nameIdentifier == element
    }

    override fun isInplaceRenameAvailable(element: PsiElement, context: PsiElement?): Boolean {
        // A leaf that resolves to nothing, or to a non-local declaration, is excluded just like a
        // non-local declaration itself.
        val isRefactoringElement = when {
            element is NamedShellElement -> false
            element is BashVariableDeclaration && !element.isLocal() -> false
            (element is BashLeafPsiElement &&
                    (element.reference?.resolve() as? BashVariableDeclaration).let { it == null || !it.isLocal() }) -> false
            else -> true
        }

        val elementFile = element.containingFile
        // Secondary-dialect files never get in-place rename, and a context in another file also
        // rules it out.
        return isRefactoringElement && !elementFile.isSecondaryDialect() &&
                (context == null || elementFile == context.containingFile)
    }

    override fun isMemberInplaceRenameAvailable(element: PsiElement, context: PsiElement?): Boolean {
        // This covers exactly the named elements that the in-place check above rejects.
        return  element is NamedShellElement
    }
}
