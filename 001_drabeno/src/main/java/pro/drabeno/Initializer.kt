package pro.drabeno

/** What the plug-in notes about its use: here, whether the wizard added to an existing project. */
object Initializer {
    @JvmField
    val instance: Initializer = this

    var isExistingProject: Boolean = false
        private set

    fun setExistingProject(existing: Boolean) {
        isExistingProject = existing
    }
}
