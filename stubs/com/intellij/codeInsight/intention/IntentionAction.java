// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.intention;

/** An action the editor offers at the caret (the plug-in only lists them). */
public interface IntentionAction {
}
