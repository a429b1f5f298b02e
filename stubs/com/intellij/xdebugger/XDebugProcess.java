// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger;

import com.intellij.execution.process.ProcessHandler;
import com.intellij.xdebugger.breakpoints.XBreakpointHandler;
import com.intellij.xdebugger.evaluation.XDebuggerEditorsProvider;
import com.intellij.xdebugger.frame.XSuspendContext;

import org.jetbrains.concurrency.AsyncPromise;
import org.jetbrains.concurrency.Promise;

/** A debugger back-end under a session: the session calls it to step, resume and stop. */
public abstract class XDebugProcess {
    private final XDebugSession session;

    protected XDebugProcess(XDebugSession session) {
        this.session = session;
    }

    public final XDebugSession getSession() {
        return session;
    }

    public abstract XDebuggerEditorsProvider getEditorsProvider();

    public XBreakpointHandler<?>[] getBreakpointHandlers() {
        return new XBreakpointHandler<?>[0];
    }

    protected ProcessHandler doGetProcessHandler() {
        return null;
    }

    public final ProcessHandler getProcessHandler() {
        return doGetProcessHandler();
    }

    public void sessionInitialized() {
    }

    public void startStepOver(XSuspendContext context) {
    }

    public void startStepInto(XSuspendContext context) {
    }

    public void startStepOut(XSuspendContext context) {
    }

    public void resume(XSuspendContext context) {
    }

    public abstract void stop();

    /** Stops the process; the promise is set once it is done. */
    public Promise<Object> stopAsync() {
        stop();
        AsyncPromise<Object> promise = new AsyncPromise<>();
        promise.setResult(null);
        return promise;
    }
}
