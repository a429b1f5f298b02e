// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;
import com.intellij.xdebugger.impl.XDebugSessionImpl;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** A project's debugger: its breakpoints and the session it runs. */
public final class XDebuggerManager {
    private static final Map<Project, XDebuggerManager> MANAGERS = new ConcurrentHashMap<>();
    private final Project project;
    private final List<XLineBreakpoint<?>> breakpoints = new CopyOnWriteArrayList<>();
    private volatile XDebugSession currentSession;

    private XDebuggerManager(Project project) {
        this.project = project;
    }

    public static XDebuggerManager getInstance(Project project) {
        return MANAGERS.computeIfAbsent(project, XDebuggerManager::new);
    }

    /** The line breakpoints the user put, which each new session hands to its process. */
    public List<XLineBreakpoint<?>> getBreakpoints() {
        return breakpoints;
    }

    public XDebugSession getCurrentSession() {
        return currentSession;
    }

    public XDebugSession startSession(ExecutionEnvironment environment, XDebugProcessStarter starter) throws ExecutionException {
        XDebugSessionImpl session = new XDebugSessionImpl(project, breakpoints);
        currentSession = session;
        session.init(starter.start(session));
        return session;
    }
}
