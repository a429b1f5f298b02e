// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger.frame;

import com.intellij.xdebugger.frame.presentation.XValuePresentation;

import javax.swing.Icon;

/** The tree node that shows a value. */
public interface XValueNode {
    void setPresentation(Icon icon, XValuePresentation presentation, boolean hasChildren);
}
