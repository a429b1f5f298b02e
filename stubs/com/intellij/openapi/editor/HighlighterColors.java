// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.editor;

import com.intellij.openapi.editor.colors.TextAttributesKey;

/** Text attribute keys shared by every language. */
public final class HighlighterColors {
    /** A character the lexer does not accept. */
    public static final TextAttributesKey BAD_CHARACTER = TextAttributesKey.createTextAttributesKey("BAD_CHARACTER");

    private HighlighterColors() {
    }
}
