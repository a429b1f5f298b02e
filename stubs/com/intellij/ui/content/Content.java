// Stands in for the IntelliJ Platform interface of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui.content;

/** A tab of a tool window. */
public interface Content {
    String getDisplayName();
}
