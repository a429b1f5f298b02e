// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.editor.markup;

/** A gutter icon; the stand-in holds where it aligns. */
public abstract class GutterIconRenderer {
    public enum Alignment {
        LEFT, RIGHT, CENTER
    }
}
