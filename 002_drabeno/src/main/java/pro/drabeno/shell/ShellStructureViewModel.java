/*
 * Structure view model for shell files. The root is a FileStructureViewElement for the file, its
 * children are sorted alphabetically, and there is a single filter. Only the file node and
 * BashStructureViewElement nodes can have children. Auto-expansion is off apart from the minimum
 * depth of 1.
 */
package pro.drabeno.shell;

import com.intellij.ide.structureView.StructureViewModel;
import com.intellij.ide.structureView.StructureViewModelBase;
import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.ide.util.treeView.smartTree.Filter;
import com.intellij.ide.util.treeView.smartTree.Sorter;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

import pro.drabeno.BashFile;
import pro.drabeno.ShellNamedElement;

public final class ShellStructureViewModel extends StructureViewModelBase implements StructureViewModel.ElementInfoProvider,
        StructureViewModel.ExpandInfoProvider {

    public ShellStructureViewModel(PsiFile file, Editor editor) {
        super(file, editor, (StructureViewTreeElement) (Object) new FileStructureViewElement(file));
        withSorters(Sorter.ALPHA_SORTER);
        // These classes decide which PSI elements under the caret can be selected in the tree: the
        // file itself or a named element.
        withSuitableClasses(BashFile.class, ShellNamedElement.class);
    }

    public boolean isAlwaysShowsPlus(StructureViewTreeElement element) {
        return false;
    }

    public boolean isAlwaysLeaf(StructureViewTreeElement element) {
        // Anything other than the file node or a BashStructureViewElement is shown as a leaf with
        // no expand arrow.
        if ((Object) element instanceof FileStructureViewElement) {
            return false;
        }
        if ((Object) element instanceof BashStructureViewElement) {
            return false;
        }
        return true;
    }

    @Override
    public Filter[] getFilters() {
        Filter[] filters = new Filter[1];
        filters[0] = new StructureViewFilter();
        return filters;
    }

    public boolean isAutoExpand(StructureViewTreeElement element) {
        return false;
    }

    public boolean isSmartExpand() {
        return false;
    }

    /**
     * Only named elements are entered while searching for the element at the caret.
     */
    public boolean shouldEnterElement(Object element) {
        return element instanceof ShellNamedElement;
    }

    /**
     * Depth 1 keeps the first level open even though isAutoExpand returns false for every element.
     */
    public int getMinimumAutoExpandDepth() {
        return 1;
    }
}
