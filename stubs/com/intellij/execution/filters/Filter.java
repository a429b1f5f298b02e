// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.filters;

/** Finds links in a console's lines. */
public interface Filter {
    Result applyFilter(String line, int entireLength);

    /** A link over a range of the console's text. */
    class Result {
        public Result(int highlightStartOffset, int highlightEndOffset, HyperlinkInfo hyperlinkInfo) {
        }
    }
}
