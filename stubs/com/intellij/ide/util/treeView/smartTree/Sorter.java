// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ide.util.treeView.smartTree;

/** Orders the children of a tree node when the user turns it on. */
public interface Sorter {
    String getName();

    /** Orders elements by their presentable text. */
    Sorter ALPHA_SORTER = () -> "ALPHA_COMPARATOR";
}
