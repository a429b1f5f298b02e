// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.formatting;

import java.util.List;

import com.intellij.openapi.util.TextRange;

/** A piece of the formatting model: its range, its children, and how it is indented, wrapped, aligned and spaced. */
public interface Block {
    TextRange getTextRange();

    List<Block> getSubBlocks();

    Wrap getWrap();

    Indent getIndent();

    Alignment getAlignment();

    /** The spacing between two adjacent children of this block; null leaves the whitespace as it is. */
    Spacing getSpacing(Block child1, Block child2);

    boolean isLeaf();

    /** Where a child added at the index would stand: the indent of a new line typed there. */
    ChildAttributes getChildAttributes(int newChildIndex);
}
