// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInspection;

/** A problem's text and the fixes offered for it. */
public interface CommonProblemDescriptor {
    String getDescriptionTemplate();

    QuickFix[] getFixes();
}
