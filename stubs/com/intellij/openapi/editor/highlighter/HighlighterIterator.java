// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.editor.highlighter;

import com.intellij.psi.tree.IElementType;

/** Walks the highlighter's tokens of a document, forward and back. */
public interface HighlighterIterator {
    IElementType getTokenType();

    int getStart();

    int getEnd();

    void advance();

    void retreat();

    boolean atEnd();
}
