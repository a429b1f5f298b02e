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
 * runs under its debugger back-end with its arguments, working directory and environment: a zsh script under zshdb
 * (found at [zshdb]) with zsh, any other under bashdb (found at [bashdb]) with bash.
 */
class DebugProfile(private val runState: ShellRunProfileState, private val bashdb: Path, private val zshdb: Path) {
    val frameContextLoader = FrameContextLoader()

    fun getConfiguration(): ShellRunConfiguration = runState.configuration

    /** Prepares the run target through the run state, with the checks a run makes before its command line. */
    fun prepareStart() {
        runState.environment.prepareTargetEnvironment(runState, TargetProgressIndicator.EMPTY)
    }

    fun createDebugProcess(environment: ExecutionEnvironment, session: XDebugSession): XDebugProcess {
        val settings = getConfiguration().createRunSettings(true, false, true)
        val named = settings.interpreterPath?.fileName?.toString()
        val shell = if (named == "zsh" || named == "env" && settings.interpreterArguments.firstOrNull() == "zsh") "zsh" else "bash"
        val interpreter = settings.interpreterPath?.takeIf { named == shell }?.toString() ?: shell
        val command = GeneralCommandLine(interpreter, (if (shell == "zsh") zshdb else bashdb).toString(), "--markers",
            frameContextLoader.startMarker, frameContextLoader.endMarker, settings.scriptLocation.toString())
        command.parametersList.addAll(settings.scriptArguments)
        command.setWorkDirectory(settings.workingDirectory?.toString())
        command.environment.putAll(settings.getEnvironmentVariables(getConfiguration()))
        return ShellDebugProcess(session, this, OSProcessHandler(command))
    }
}
