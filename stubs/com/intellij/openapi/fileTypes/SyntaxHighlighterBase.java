// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.fileTypes;

import com.intellij.openapi.editor.colors.TextAttributesKey;

/** A base for syntax highlighters. */
public abstract class SyntaxHighlighterBase implements SyntaxHighlighter {
    private static final TextAttributesKey[] NO_KEYS = new TextAttributesKey[0];

    /** The key as an array: empty for no key. */
    public static TextAttributesKey[] pack(TextAttributesKey key) {
        return key == null ? NO_KEYS : new TextAttributesKey[]{key};
    }
}
