/*
 * Relays debugger session events to the Initializer singleton: resume and stop are forwarded
 * directly, while a pause first records the session with PauseTracker and only then notifies
 * Initializer.
 */
package pro.drabeno.shell;

import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebugSessionListener;

import org.jetbrains.annotations.NotNull;

import pro.drabeno.Initializer;

public final class DebugSessionListener implements XDebugSessionListener {
   @NotNull
   final XDebugSession session;

   DebugSessionListener(@NotNull XDebugSession session) {
      this.session = session;
   }

   public void sessionResumed() {
      Initializer.INSTANCE.onResumed();
   }

   public void sessionPaused() {
      PauseTracker.INSTANCE.recordPause(this.session);
      Initializer.INSTANCE.onPaused();
   }

   public void sessionStopped() {
      Initializer.INSTANCE.onStopped();
   }
}
