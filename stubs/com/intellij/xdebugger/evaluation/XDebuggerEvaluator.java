// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger.evaluation;

import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.frame.XValue;

/** Evaluates expressions typed in the debugger at a stop. */
public abstract class XDebuggerEvaluator {
    public abstract void evaluate(String expression, XEvaluationCallback callback, XSourcePosition expressionPosition);

    public String formatTextForEvaluation(String text) {
        return text;
    }

    /** Receives the value of an evaluation, or why it failed. */
    public interface XEvaluationCallback {
        void evaluated(XValue result);

        void errorOccurred(String errorMessage);
    }
}
