// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ide.structureView;

/** The structure view of an open file. */
public interface StructureView {
    StructureViewModel getTreeModel();
}
