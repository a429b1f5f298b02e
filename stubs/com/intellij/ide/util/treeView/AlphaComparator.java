// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ide.util.treeView;

import java.util.Comparator;

/** Orders the nodes of a tree view by their text, ignoring case. */
public class AlphaComparator implements Comparator<NodeDescriptor<?>> {
    private static final AlphaComparator INSTANCE = new AlphaComparator();

    public static AlphaComparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(NodeDescriptor<?> first, NodeDescriptor<?> second) {
        return String.valueOf(first).compareToIgnoreCase(String.valueOf(second));
    }
}
