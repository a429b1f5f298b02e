// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.completion;

/** The kind of completion invoked. */
public enum CompletionType {
    BASIC, SMART, CLASS_NAME
}
