/*
 * Wraps a deferred call to RunContentFactory.showRunContent as a function, and each invocation
 * builds a new RunContentCallback from the held runner, environment and payload.
 */
package pro.drabeno.shell.runConfig

import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.execution.ui.RunContentDescriptor
import pro.drabeno.RunContentFactory

private class RunContentLambda(
  private val environment: ExecutionEnvironment,
  private val runner: AbstractTargetProgramRunner<*, *>,
  private val payload: Any?
) : () -> RunContentDescriptor {

  override fun invoke(): RunContentDescriptor =
    RunContentFactory.showRunContent(environment, RunContentCallback(runner, environment, payload))

}
