// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger.frame;

import java.util.List;

/** A thread's stack at a stop: the top frame at once, the others on request. */
public abstract class XExecutionStack {
    protected XExecutionStack(String displayName) {
    }

    public abstract XStackFrame getTopFrame();

    public abstract void computeStackFrames(int firstFrameIndex, XStackFrameContainer container);

    /** Receives the frames of a stack, or why they could not be had. */
    public interface XStackFrameContainer {
        void addStackFrames(List<? extends XStackFrame> stackFrames, boolean last);

        void errorOccurred(String errorMessage);
    }
}
