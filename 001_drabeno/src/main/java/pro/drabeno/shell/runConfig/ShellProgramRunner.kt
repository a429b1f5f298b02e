/*
 * Runs shell run configurations, but only under the default Run executor. The run profile state is
 * executed into an execution result. That result's process handler alone backs the content
 * descriptor shown for the run.
 */
package pro.drabeno.shell.runConfig

import com.intellij.execution.DefaultRunExecutor
import com.intellij.execution.ExecutionResult
import com.intellij.execution.configurations.RunProfile
import com.intellij.execution.configurations.RunProfileState
import com.intellij.execution.configurations.RunnerSettings
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.execution.ui.RunContentDescriptor

/** Runs shell run configurations through [AsyncRunnerBase]: the state's execution result, shown by its process. */
class ShellProgramRunner : AsyncRunnerBase<ExecutionResult, RunnerSettings>() {
    override fun getRunnerId(): String = "ShellProgramRunner"

    /**
     * Any other executor, or a profile that is not a shell run configuration, is refused here.
     */
    override fun canRun(executorId: String, profile: RunProfile): Boolean =
        executorId == DefaultRunExecutor.EXECUTOR_ID && profile is ShellRunConfiguration

    override fun createState(state: RunProfileState, environment: ExecutionEnvironment): ExecutionResult =
        state.execute(environment.executor, this)

    /**
     * Only the result's process handler goes into the descriptor; the result's console and actions
     * are not passed on.
     */
    override fun createDescriptor(environment: ExecutionEnvironment, result: ExecutionResult): RunContentDescriptor =
        RunContentDescriptor(result.processHandler)
}
