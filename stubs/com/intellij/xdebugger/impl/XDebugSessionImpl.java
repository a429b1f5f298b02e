// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger.impl;

import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessListener;
import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.XDebugProcess;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebugSessionListener;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.breakpoints.XBreakpointHandler;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;
import com.intellij.xdebugger.frame.XExecutionStack;
import com.intellij.xdebugger.frame.XStackFrame;
import com.intellij.xdebugger.frame.XSuspendContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The session as the IDE runs it: hands the breakpoints to the process, records its stops, tells the listeners. */
public final class XDebugSessionImpl implements XDebugSession {
    private final Project project;
    private final List<XLineBreakpoint<?>> breakpoints;
    private final List<XDebugSessionListener> listeners = new CopyOnWriteArrayList<>();
    private XDebugProcess process;
    private volatile XSuspendContext suspendContext;
    private volatile XSourcePosition position;
    private volatile boolean stopped;
    private boolean breakpointsInitialized;

    public XDebugSessionImpl(Project project, List<XLineBreakpoint<?>> breakpoints) {
        this.project = project;
        this.breakpoints = breakpoints;
    }

    /** Takes the started process; the session stops when its process ends. */
    public void init(XDebugProcess process) {
        this.process = process;
        ProcessHandler handler = process.getProcessHandler();
        if (handler != null) {
            handler.addProcessListener(new ProcessListener() {
                @Override
                public void processTerminated(ProcessEvent event) {
                    stop();
                }
            });
            handler.startNotify();
        }
        process.sessionInitialized();
    }

    @Override
    public Project getProject() {
        return project;
    }

    @Override
    public XDebugProcess getDebugProcess() {
        return process;
    }

    @Override
    public XSuspendContext getSuspendContext() {
        return suspendContext;
    }

    @Override
    public XSourcePosition getCurrentPosition() {
        return position;
    }

    @Override
    public boolean isSuspended() {
        return suspendContext != null;
    }

    @Override
    public boolean isStopped() {
        return stopped;
    }

    @Override
    public void positionReached(XSuspendContext context) {
        XExecutionStack stack = context.getActiveExecutionStack();
        XStackFrame top = stack == null ? null : stack.getTopFrame();
        position = top == null ? null : top.getSourcePosition();
        suspendContext = context;
        for (XDebugSessionListener listener : listeners) listener.sessionPaused();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public synchronized void initBreakpoints() {
        if (breakpointsInitialized) return;
        breakpointsInitialized = true;
        for (XBreakpointHandler handler : process.getBreakpointHandlers()) {
            for (XLineBreakpoint<?> breakpoint : breakpoints) {
                if (handler.getBreakpointTypeClass().isInstance(breakpoint.getType())) handler.registerBreakpoint(breakpoint);
            }
        }
    }

    /**
     * This stub's body is empty, unlike the IntelliJ Platform session, which rebuilds its debugger
     * views here.
     */
    @Override
    public void rebuildViews() {
    }

    @Override
    public void addSessionListener(XDebugSessionListener listener) {
        listeners.add(listener);
    }

    private XSuspendContext resumed() {
        XSuspendContext context = suspendContext;
        suspendContext = null;
        for (XDebugSessionListener listener : listeners) listener.sessionResumed();
        return context;
    }

    @Override
    public void stepOver(boolean ignoreBreakpoints) {
        // The ignoreBreakpoints argument is ignored in this stub, so breakpoints still fire during
        // the step; the IntelliJ Platform session mutes breakpoints for the step when it is true.
        process.startStepOver(resumed());
    }

    @Override
    public void resume() {
        process.resume(resumed());
    }

    @Override
    public void stop() {
        synchronized (this) {
            if (stopped) return;
            stopped = true;
        }
        suspendContext = null;
        process.stopAsync();
        for (XDebugSessionListener listener : listeners) listener.sessionStopped();
    }
}
