package pro.drabeno.shell

import com.intellij.xdebugger.XDebugSession

/** What the debugger does to a session from outside it. */
object DebugActions {
    /** The handler that keeps the session that paused last. */
    @JvmField
    val DebugSessionHandler = pro.drabeno.shell.DebugSessionHandler

    /** Stops the session; the handler no longer keeps it as the one that paused last. */
    fun stopWith(handler: DebugSessionHandler, session: XDebugSession) {
        handler.forget(session)
        session.stop()
    }
}
