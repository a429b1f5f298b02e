package pro.drabeno.shell.runConfig

/** Whether run targets other than this machine can be chosen for a run; none are offered here (the local target runs). */
object RunTargetSupport {
    fun isAvailable(): Boolean = false
}
