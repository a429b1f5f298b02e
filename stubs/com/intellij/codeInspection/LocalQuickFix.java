// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInspection;

/** A fix for a problem in one file. */
public interface LocalQuickFix extends QuickFix<ProblemDescriptor> {
}
