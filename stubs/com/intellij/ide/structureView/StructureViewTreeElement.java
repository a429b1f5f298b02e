// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ide.structureView;

import com.intellij.ide.util.treeView.smartTree.TreeElement;

/** A node of the structure view; its value is the element it shows. */
public interface StructureViewTreeElement extends TreeElement {
    Object getValue();
}
