/*
 * Wraps a debug session as a no-argument callback that stops it through DebugActions.
 */
package pro.drabeno.shell

import com.intellij.xdebugger.XDebugSession

class SessionStopLambda(
    private val session: XDebugSession
) : () -> Unit {
    fun stopSession() {
        DebugActions.stopWith(DebugActions.DebugSessionHandler, session)
    }

    override fun invoke() {
        stopSession()
    }
}
