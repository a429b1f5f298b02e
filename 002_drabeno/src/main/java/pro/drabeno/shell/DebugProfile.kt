package pro.drabeno.shell

import com.intellij.execution.configurations.GeneralCommandLine
import com.intellij.execution.process.OSProcessHandler
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.execution.target.TargetProgressIndicator
import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.XDebugSession
import pro.drabeno.shell.runConfig.ShellRunConfiguration
import pro.drabeno.shell.runConfig.ShellRunProfileState
import java.nio.file.Path

/**
 * The debug run of a shell run configuration: its run state prepares the target as a run does, then the script
 * runs under the bashdb back-end (found at [bashdb]) with bash, its arguments, working directory and environment.
 */
class DebugProfile(private val runState: ShellRunProfileState, private val bashdb: Path) {
    val frameContextLoader = FrameContextLoader()

    fun getConfiguration(): ShellRunConfiguration = runState.configuration

    /** Prepares the run target through the run state, with the checks a run makes before its command line. */
    fun prepareStart() {
        runState.environment.prepareTargetEnvironment(runState, TargetProgressIndicator.EMPTY)
    }

    fun createDebugProcess(environment: ExecutionEnvironment, session: XDebugSession): XDebugProcess {
        val settings = getConfiguration().createRunSettings(true, false, true)
        val interpreter = settings.interpreterPath?.takeIf { it.fileName.toString() == "bash" }?.toString() ?: "bash"
        val command = GeneralCommandLine(interpreter, bashdb.toString(), "--markers",
            frameContextLoader.startMarker, frameContextLoader.endMarker, settings.scriptLocation.toString())
        command.parametersList.addAll(settings.scriptArguments)
        command.setWorkDirectory(settings.workingDirectory?.toString())
        command.environment.putAll(settings.getEnvironmentVariables(getConfiguration()))
        return ShellDebugProcess(session, this, OSProcessHandler(command))
    }
}
