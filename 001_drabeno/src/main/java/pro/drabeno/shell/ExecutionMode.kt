package pro.drabeno.shell

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.SystemInfo
import pro.drabeno.Described
import pro.drabeno.messages.BashProBundle
import pro.drabeno.shell.runConfig.ShellConstants
import pro.drabeno.shell.runConfig.ShellRunConfigParams

/**
 * How a run maps the paths it hands to the interpreter: as the interpreter needs them (Automatic), unchanged
 * (Identity), or to the WSL form of Windows paths (WindowsWSL).
 */
enum class ExecutionMode : Described {
    Automatic,
    Identity,
    WindowsWSL;

    /** The mode's text in the settings editor: its message, whose key is made from its name. */
    override fun getDescription(): String =
        BashProBundle.message("run.mode." + name, null, 2, null)

    /** The path mapping of a run in the project without an interpreter path; WSL is not offered here, so it is the identity. */
    fun createForProject(project: Project): ShellRunConfigParams = ShellConstants

    /** The path mapping of a run with the given interpreter; WSL is not offered here, so it is the identity. */
    fun createForInterpreter(project: Project, interpreterPath: String, interpreterArguments: List<String>): ShellRunConfigParams =
        ShellConstants

    companion object {
        /** The mapping can be chosen only where WSL runs. */
        fun isSupported(): Boolean = isWslAvailable()

        fun isWslAvailable(): Boolean = SystemInfo.isWindows
    }
}
