// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.editor;

import com.intellij.ui.EditorCustomization;

/** Gives the customizations that turn spell checking on or off in an editor; this host's editors check no spelling, so there are none. */
public class SpellCheckingEditorCustomizationProvider {
    private static final SpellCheckingEditorCustomizationProvider INSTANCE = new SpellCheckingEditorCustomizationProvider();

    public static SpellCheckingEditorCustomizationProvider getInstance() {
        return INSTANCE;
    }

    public EditorCustomization getDisabledCustomization() {
        return null;
    }
}
