// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.editor.colors;

import com.intellij.openapi.editor.markup.TextAttributes;

/** A colour scheme: the attributes it gives each key. */
public interface EditorColorsScheme {
    TextAttributes getAttributes(TextAttributesKey key);
}
