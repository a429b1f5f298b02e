package pro.drabeno.shell

import com.intellij.psi.PsiElement
import com.intellij.refactoring.listeners.RefactoringElementListener

/** The listener `RefactoringListenerProvider` hands the host: once the element is moved or renamed, the refactoring is over. */
class RenameElementListener : RefactoringElementListener {
    override fun elementMoved(newElement: PsiElement) = RefactoringListenerProvider.getRenamingFlag().set(false)

    override fun elementRenamed(newElement: PsiElement) = RefactoringListenerProvider.getRenamingFlag().set(false)
}
