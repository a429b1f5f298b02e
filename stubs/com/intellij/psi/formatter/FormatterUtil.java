// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.psi.formatter;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.impl.source.tree.LeafElement;

public final class FormatterUtil {
    private FormatterUtil() {
    }

    /** Replaces the whitespace at the range, which lies inside the leaf, by the given whitespace. */
    public static void replaceInnerWhiteSpace(String whiteSpace, ASTNode leaf, TextRange range) {
        TextRange inLeaf = range.shiftLeft(leaf.getStartOffset());
        ((LeafElement) leaf).replaceWithText(inLeaf.replace(leaf.getText(), whiteSpace));
    }
}
