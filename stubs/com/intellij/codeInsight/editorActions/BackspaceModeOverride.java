// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.editorActions;

/** Chooses a language's smart backspace mode, registered under {@code com.intellij.backspaceModeOverride}. */
public abstract class BackspaceModeOverride {
    public abstract SmartBackspaceMode getBackspaceMode(SmartBackspaceMode modeFromSettings);
}
