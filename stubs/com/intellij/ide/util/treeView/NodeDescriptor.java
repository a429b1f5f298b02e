// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ide.util.treeView;

/** The descriptor of a node of a tree view, shown by its text. */
public abstract class NodeDescriptor<E> {
}
