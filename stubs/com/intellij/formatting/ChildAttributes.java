// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.formatting;

/** Where a child that is added to a block at an index stands: its indent and its alignment. */
public final class ChildAttributes {
    private final Indent childIndent;
    private final Alignment alignment;

    public ChildAttributes(Indent childIndent, Alignment alignment) {
        this.childIndent = childIndent;
        this.alignment = alignment;
    }

    public Indent getChildIndent() {
        return childIndent;
    }
}
