// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.actionSystem;

/** An action that holds other actions (DefaultActionGroup lists them). */
public abstract class ActionGroup extends AnAction {
}
