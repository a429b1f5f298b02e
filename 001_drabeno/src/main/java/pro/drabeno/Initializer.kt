package pro.drabeno

import com.intellij.openapi.diagnostic.Logger

/** What the plug-in notes about its use: here, whether the wizard added to an existing project, and the Bats runs. */
object Initializer {
    @JvmField
    val instance: Initializer = this

    var isExistingProject: Boolean = false
        private set

    fun setExistingProject(existing: Boolean) {
        isExistingProject = existing
    }

    /** Notes a Bats run: whether it was filtered by name, what it ran, how much it printed, how many tests at once. */
    fun recordBatsRun(filtered: Boolean, runMode: String, outputMode: String, parallelTests: Int) {
        Logger.getInstance(Initializer::class.java).debug("bats run: filtered=$filtered mode=$runMode output=$outputMode jobs=$parallelTests")
    }
}
