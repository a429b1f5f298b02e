// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.lang.folding;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.editor.FoldingGroup;
import com.intellij.openapi.util.TextRange;

import java.util.Set;

/** One folding region: the node it folds, its range, its placeholder text and whether it starts collapsed. */
public class FoldingDescriptor {
    private final ASTNode element;
    private final TextRange range;
    private final String placeholderText;
    private final Boolean collapsedByDefault;

    public FoldingDescriptor(ASTNode node, TextRange range, FoldingGroup group, String placeholderText,
                             Boolean collapsedByDefault, Set<Object> dependencies) {
        if (range.getLength() <= 0) throw new IllegalArgumentException("a folding region must not be empty: " + range);
        this.element = node;
        this.range = range;
        this.placeholderText = placeholderText;
        this.collapsedByDefault = collapsedByDefault;
    }

    public ASTNode getElement() {
        return element;
    }

    public TextRange getRange() {
        return range;
    }

    public String getPlaceholderText() {
        return placeholderText;
    }

    public Boolean isCollapsedByDefault() {
        return collapsedByDefault;
    }
}
