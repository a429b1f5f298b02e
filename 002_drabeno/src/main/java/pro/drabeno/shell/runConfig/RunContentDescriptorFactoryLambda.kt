/*
 * Function object that wraps the environment, coroutine context, runner and its argument in a
 * CoroutineRunLambda and returns whatever runSuspend yields for it.
 */
package pro.drabeno.shell.runConfig

import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.execution.ui.RunContentDescriptor
import pro.drabeno.runSuspend
import kotlin.coroutines.CoroutineContext

private class RunContentDescriptorFactoryLambda(
    private val descriptor: ExecutionEnvironment,
    private val context: CoroutineContext,
    private val command: AbstractTargetProgramRunner<*>
) : (Any?) -> (RunContentDescriptor) {

    /**
     * The untyped argument is passed on unchanged as the CoroutineRunLambda's last parameter.
     */
    override fun invoke(p1: Any?): (RunContentDescriptor) =
        runSuspend(CoroutineRunLambda(descriptor,context,command,p1))
}
