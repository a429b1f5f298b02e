// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger.frame;

import com.intellij.xdebugger.XExpression;

/** Changes a value from the debugger. */
public abstract class XValueModifier {
    public abstract void setValue(XExpression expression, XModificationCallback callback);

    public String getInitialValueEditorText() {
        return null;
    }

    /** Hears that the value changed, or why it could not. */
    public interface XModificationCallback {
        void valueModified();

        void errorOccurred(String errorMessage);
    }
}
