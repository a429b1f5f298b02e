// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.editor.colors;

import com.intellij.openapi.editor.markup.TextAttributes;

/** The colour schemes. The launcher has no editor and no scheme colours: the global scheme gives each key empty attributes. */
public class EditorColorsManager {
    private static final EditorColorsManager INSTANCE = new EditorColorsManager();

    public static EditorColorsManager getInstance() {
        return INSTANCE;
    }

    public EditorColorsScheme getGlobalScheme() {
        return key -> new TextAttributes();
    }
}
