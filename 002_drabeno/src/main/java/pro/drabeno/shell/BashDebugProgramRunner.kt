package pro.drabeno.shell

import com.intellij.execution.configurations.RunProfile
import com.intellij.execution.executors.DefaultDebugExecutor
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.execution.runners.ProgramRunner
import com.intellij.execution.configurations.RunnerSettings
import com.intellij.xdebugger.XDebuggerManager
import pro.drabeno.shell.runConfig.ShellRunConfiguration
import pro.drabeno.shell.runConfig.ShellRunProfileState
import java.nio.file.Path

/** Debugs shell run configurations: starts a debug session whose process runs the script under bashdb or zshdb. */
class BashDebugProgramRunner : ProgramRunner<RunnerSettings> {
    override fun getRunnerId(): String = "BashDebugRunner"

    override fun canRun(executorId: String, profile: RunProfile): Boolean =
        executorId == DefaultDebugExecutor.EXECUTOR_ID && profile is ShellRunConfiguration

    override fun execute(environment: ExecutionEnvironment) {
        val state = environment.runProfile.getState(environment.executor, environment) as ShellRunProfileState
        val profile = DebugProfile(state, Path.of(System.getProperty(BASHDB_PROPERTY, "bashdb")), Path.of(System.getProperty(ZSHDB_PROPERTY, "zshdb")))
        XDebuggerManager.getInstance(environment.project).startSession(environment, BashDebugProcessStarter(profile, environment))
    }

    companion object {
        /** The path of the bashdb back-end that local debug runs use. */
        const val BASHDB_PROPERTY = "pro.drabeno.bashdb"

        /** The path of the zshdb back-end that local debug runs of zsh scripts use. */
        const val ZSHDB_PROPERTY = "pro.drabeno.zshdb"
    }
}
