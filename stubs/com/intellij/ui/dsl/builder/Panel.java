// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui.dsl.builder;

/** A form that steps add rows to. */
public interface Panel {
}
