// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui;

/** What a toolbar button does when pressed. */
public interface AnActionButtonRunnable {
    void run(AnActionButton button);
}
