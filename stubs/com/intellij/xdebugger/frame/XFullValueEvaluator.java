// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger.frame;

/** Gives a value's whole text when the tree shows only its start. */
public abstract class XFullValueEvaluator {
    public abstract void startEvaluation(XFullValueEvaluationCallback callback);

    /** Receives the whole text. */
    public interface XFullValueEvaluationCallback {
        void evaluated(String fullValue);
    }
}
