// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.editor.highlighter;

/** An editor's highlighter: its tokens over the document. */
public interface EditorHighlighter {
    /** An iterator at the token that holds the offset. */
    HighlighterIterator createIterator(int startOffset);
}
