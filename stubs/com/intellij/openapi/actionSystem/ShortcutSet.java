// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.actionSystem;

/** The shortcuts of an action. */
public interface ShortcutSet {
    Shortcut[] getShortcuts();
}
