// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ide.structureView;

import com.intellij.ide.util.treeView.smartTree.Filter;
import com.intellij.ide.util.treeView.smartTree.Sorter;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

/** A structure view model over a file with a fixed root. */
public class StructureViewModelBase implements StructureViewModel {
    private final PsiFile file;
    private final StructureViewTreeElement root;
    private Sorter[] sorters = new Sorter[0];
    private Class<?>[] suitableClasses = new Class<?>[0];

    public StructureViewModelBase(PsiFile file, Editor editor, StructureViewTreeElement root) {
        this.file = file;
        this.root = root;
    }

    public StructureViewModelBase withSorters(Sorter... sorters) {
        this.sorters = sorters;
        return this;
    }

    public StructureViewModelBase withSuitableClasses(Class<?>... suitableClasses) {
        this.suitableClasses = suitableClasses;
        return this;
    }

    /** The classes of the elements the view selects when the caret is in them. */
    public Class<?>[] getSuitableClasses() {
        return suitableClasses;
    }

    public PsiFile getPsiFile() {
        return file;
    }

    public StructureViewTreeElement getRoot() {
        return root;
    }

    public Filter[] getFilters() {
        return new Filter[0];
    }

    public Sorter[] getSorters() {
        return sorters;
    }
}
