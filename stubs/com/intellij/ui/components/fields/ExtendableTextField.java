// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui.components.fields;

import com.intellij.ui.components.JBTextField;

/** A text field that can carry extensions (such as a macro button). */
public class ExtendableTextField extends JBTextField {
}
