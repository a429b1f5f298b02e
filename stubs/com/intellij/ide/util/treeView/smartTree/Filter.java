// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ide.util.treeView.smartTree;

/** Hides tree elements when the user turns it on (or, when reverted, off). */
public interface Filter {
    boolean isVisible(TreeElement treeNode);

    boolean isReverted();

    String getName();
}
