/*
 * Deferred call that asks the runner to build a run content descriptor from the stored environment
 * and value.
 */
package pro.drabeno.shell.runConfig

import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.execution.ui.RunContentDescriptor

private class RunContentDescriptorLambda<T>(
    private val command: AbstractTargetProgramRunner<T>,
    private val group: ExecutionEnvironment,
    private val descriptor: Any?
) : () -> RunContentDescriptor {

    /**
     * Because T is erased, the cast is not checked here; the stored value must really be the
     * runner's T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): RunContentDescriptor {
        return command.createDescriptor(group, descriptor as T)
    }

}
