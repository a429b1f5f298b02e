// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger.frame;

import com.intellij.util.ThreeState;

/** A value shown in the debugger's trees. */
public abstract class XValue extends XValueContainer {
    public abstract void computePresentation(XValueNode node, XValuePlace place);

    public XValueModifier getModifier() {
        return null;
    }

    public String getEvaluationExpression() {
        return null;
    }

    public void computeSourcePosition(XNavigatable navigatable) {
        navigatable.setSourcePosition(null);
    }

    public ThreeState computeInlineDebuggerData(XInlineDebuggerDataCallback callback) {
        return ThreeState.UNSURE;
    }

    public boolean canNavigateToSource() {
        return false;
    }

    public boolean canNavigateToTypeSource() {
        return false;
    }
}
