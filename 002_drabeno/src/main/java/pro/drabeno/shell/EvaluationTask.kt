/*
 * Runs as a coroutine body that evaluates an expression in the stopped frame. It takes the process
 * and the cleaned expression from the evaluator, evaluates through the process's context loader,
 * and hands the callback a ShellDebugValue or the ShellException's message.
 */
package pro.drabeno.shell

import com.intellij.xdebugger.evaluation.XDebuggerEvaluator
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Evaluates an expression in the stopped frame and hands its value to the callback. */
class EvaluationTask(
    private val evaluator: BashDebuggerEvaluator,
    private val expression: String,
    private val callback: XDebuggerEvaluator.XEvaluationCallback,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val process = BashDebuggerEvaluator.executorOf(evaluator)
        val text = BashDebuggerEvaluator.cleanExpressionOf(evaluator, expression)
        try {
            callback.evaluated(ShellDebugValue(process, DebugVariable(text, process.contextLoader().evaluate(text)), false))
        } catch (e: ShellException) {
            // A ShellException with no message reports empty error text; other exceptions are not
            // caught and leave invoke.
            callback.errorOccurred(e.message ?: "")
        }
    }
}
