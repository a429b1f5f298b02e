/*
 * Forwards a debugger session's resume, pause and stop events to DebugEventReporter; on pause it
 * first hands the session to DebugSessionHandler.
 */
package pro.drabeno.shell;

import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebugSessionListener;

import pro.drabeno.DebugEventReporter;

public final class DebugSessionListener implements XDebugSessionListener {

    final XDebugSession session;

    DebugSessionListener(XDebugSession session) {
        this.session = session;
    }

    @Override
    public void sessionResumed() {
        DebugEventReporter.INSTANCE.onResumed();
    }

    @Override
    public void sessionPaused() {
        // The handler is given this session before the pause is reported, so it already holds the
        // paused session by then.
        DebugSessionHandler.INSTANCE.updateSession(session);
        DebugEventReporter.INSTANCE.onPaused();
    }

    @Override
    public void sessionStopped() {
        DebugEventReporter.INSTANCE.onStopped();
    }
}
