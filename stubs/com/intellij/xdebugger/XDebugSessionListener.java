// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger;

/** Hears a session pause, resume and stop. */
public interface XDebugSessionListener {
    default void sessionPaused() {
    }

    default void sessionResumed() {
    }

    default void sessionStopped() {
    }
}
