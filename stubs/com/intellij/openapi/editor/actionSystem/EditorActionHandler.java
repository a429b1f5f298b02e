// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.editor.actionSystem;

/** The handler of an editor action, such as Enter. */
public abstract class EditorActionHandler {
}
