/*
 * Refreshes the debugger client's state and calls resumeStack on the current suspend context, then
 * reports to the debug session that a position was reached.
 */
package pro.drabeno.shell

import com.intellij.xdebugger.frame.XSuspendContext

internal class ReachPositionLambda(private val debugProcess: ShellDebugProcess, private val suspendContext: XSuspendContext?) {
    suspend fun invokeSuspend() {
        try {
            debugProcess.debuggerClient().refreshState(true)
            ShellDebugProcess.currentSuspendContext(debugProcess).resumeStack()
            // A null suspendContext falls back to the process's current context.
            debugProcess.session.positionReached(suspendContext ?: ShellDebugProcess.currentSuspendContext(debugProcess))
        } catch (e: IllegalStateException) {
            throw passThrough(e)
        }
    }

    private fun passThrough(e: IllegalStateException): IllegalStateException {
        return e
    }
}
