// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ide.util.treeView.smartTree;

import com.intellij.navigation.ItemPresentation;

/** A node of a structure tree. */
public interface TreeElement {
    ItemPresentation getPresentation();

    TreeElement[] getChildren();
}
