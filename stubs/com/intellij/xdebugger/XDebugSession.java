// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger;

import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.frame.XSuspendContext;

/** One debugging run as the IDE holds it: the process reports stops to it, the user steps and resumes through it. */
public interface XDebugSession {
    Project getProject();

    XDebugProcess getDebugProcess();

    XSuspendContext getSuspendContext();

    XSourcePosition getCurrentPosition();

    boolean isSuspended();

    boolean isStopped();

    void positionReached(XSuspendContext context);

    void initBreakpoints();

    void rebuildViews();

    void addSessionListener(XDebugSessionListener listener);

    void stepOver(boolean ignoreBreakpoints);

    void resume();

    void stop();
}
