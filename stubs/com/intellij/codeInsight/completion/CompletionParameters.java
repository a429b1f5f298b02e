// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.completion;

/** What a completion was invoked on. */
public class CompletionParameters {
}
