// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.ui;

import com.intellij.ui.EditorTextField;

import java.awt.Font;

/** Helpers of the run configuration editors' fragments. */
public final class CommonParameterFragments {
    private CommonParameterFragments() {
    }

    public static void setMonospaced(EditorTextField field) {
        Font font = field.getTextArea().getFont();
        field.getTextArea().setFont(new Font(Font.MONOSPACED, font.getStyle(), font.getSize()));
    }
}
