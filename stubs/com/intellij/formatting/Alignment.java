// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.formatting;

/** Blocks that share one alignment start in the same column when they begin a line. */
public final class Alignment {
    private Alignment() {
    }
}
