// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger.frame;

import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.evaluation.XDebuggerEvaluator;

/** One frame of a stack: where it is, its variables, its evaluator. */
public abstract class XStackFrame extends XValueContainer {
    public XSourcePosition getSourcePosition() {
        return null;
    }

    public XDebuggerEvaluator getEvaluator() {
        return null;
    }
}
