// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.psi.impl.cache.impl;

import com.intellij.lexer.Lexer;

/** An indexer that scans a file's words and TODO items with a filter lexer. */
public interface IdAndToDoScannerBasedOnFilterLexer {
    Lexer createLexer(OccurrenceConsumer consumer);
}
