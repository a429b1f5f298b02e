// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.application.options;

import javax.swing.JComponent;

import com.intellij.psi.codeStyle.CodeStyleSettings;

/** The form of a code-style page. */
public abstract class CodeStyleAbstractPanel {
    protected CodeStyleAbstractPanel(CodeStyleSettings settings) {
    }

    public abstract JComponent getPanel();

    public abstract void apply(CodeStyleSettings settings);

    public abstract boolean isModified(CodeStyleSettings settings);

    protected abstract void resetImpl(CodeStyleSettings settings);

    public final void reset(CodeStyleSettings settings) {
        resetImpl(settings);
    }
}
