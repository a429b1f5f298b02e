package pro.drabeno.shell

import com.intellij.xdebugger.XDebugSession

/** Keeps the debug session that paused last. */
object DebugSessionHandler {
    @Volatile
    var pausedSession: XDebugSession? = null
        private set

    fun updateSession(session: XDebugSession) {
        pausedSession = session
    }

    /** Keeps the session no longer, if it is the one kept. */
    fun forget(session: XDebugSession) {
        if (pausedSession === session) pausedSession = null
    }
}
