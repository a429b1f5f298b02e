package pro.drabeno.shell

/** The companion of `RefactoringListenerProvider`: whether a refactoring of a shell file's element is under way. */
class RefactoringListenerState(@Suppress("UNUSED_PARAMETER") marker: Any?) {
    fun isRenaming(): Boolean = RefactoringListenerProvider.getRenamingFlag().get()
}
