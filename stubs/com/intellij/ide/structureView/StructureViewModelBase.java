// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ide.structureView;

import com.intellij.ide.util.treeView.smartTree.Filter;
import com.intellij.ide.util.treeView.smartTree.Sorter;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

/** A structure view model over a file with a fixed root. */
public class StructureViewModelBase implements StructureViewModel {
    private final StructureViewTreeElement root;

    public StructureViewModelBase(PsiFile file, Editor editor, StructureViewTreeElement root) {
        this.root = root;
    }

    public StructureViewModelBase withSorters(Sorter... sorters) {
        return this;
    }

    public StructureViewModelBase withSuitableClasses(Class<?>... suitableClasses) {
        return this;
    }

    public StructureViewTreeElement getRoot() {
        return root;
    }

    public Filter[] getFilters() {
        return new Filter[0];
    }
}
