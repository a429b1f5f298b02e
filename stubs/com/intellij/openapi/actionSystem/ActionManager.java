// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.actionSystem;

/** The host's registry of actions; an action event names it. */
public abstract class ActionManager {
}
