// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ide.structureView;

import com.intellij.ide.util.treeView.smartTree.Filter;

/** The model of a file's structure view: its root and the filters the user can turn on. */
public interface StructureViewModel {
    StructureViewTreeElement getRoot();

    Filter[] getFilters();

    interface ElementInfoProvider {
        boolean isAlwaysShowsPlus(StructureViewTreeElement element);

        boolean isAlwaysLeaf(StructureViewTreeElement element);
    }

    interface ExpandInfoProvider {
        boolean isAutoExpand(StructureViewTreeElement element);

        boolean isSmartExpand();

        default int getMinimumAutoExpandDepth() {
            return 2;
        }
    }
}
