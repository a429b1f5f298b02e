// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui;

/** A component whose value is text. */
public interface TextAccessor {
    String getText();

    void setText(String text);
}
