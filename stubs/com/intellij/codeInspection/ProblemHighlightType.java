// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInspection;

/** How a problem is shown. */
public enum ProblemHighlightType {
    GENERIC_ERROR_OR_WARNING, LIKE_UNUSED_SYMBOL, ERROR, WARNING, WEAK_WARNING, INFORMATION
}
