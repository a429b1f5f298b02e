/*
 * Structure view model for shell files: the tree is rooted at a ShellFileStructureElement for the
 * file, sorted alphabetically and filtered by ShellStructureFilter, and only BashFile and
 * ShellNamedStubElement count as suitable elements when matching the caret position to a tree
 * node.
 */
package pro.drabeno.shell;

import com.intellij.ide.structureView.StructureViewModel;
import com.intellij.ide.structureView.StructureViewModelBase;
import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.ide.util.treeView.smartTree.Filter;
import com.intellij.ide.util.treeView.smartTree.Sorter;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pro.drabeno.BashFile;
import pro.drabeno.ShellNamedStubElement;

public final class ShellStructureViewModel extends StructureViewModelBase implements StructureViewModel.ElementInfoProvider, StructureViewModel.ExpandInfoProvider {
   public ShellStructureViewModel(@NotNull PsiFile psiFile, @Nullable Editor editor) {
      super(psiFile, editor, (StructureViewTreeElement)(new ShellFileStructureElement(psiFile)));
      Sorter[] sorters = new Sorter[]{Sorter.ALPHA_SORTER};
      this.withSorters(sorters);
      Class[] suitableClasses = new Class[]{BashFile.class, ShellNamedStubElement.class};
      this.withSuitableClasses(suitableClasses);
   }

   public boolean isAlwaysShowsPlus(@Nullable StructureViewTreeElement element) {
      return false;
   }

   public boolean isAlwaysLeaf(@Nullable StructureViewTreeElement element) {
      // Only the file root and StructureTreeElement nodes may have children; every other element
      // is shown as a leaf.
      return !(element instanceof ShellFileStructureElement) && !(element instanceof StructureTreeElement);
   }

   @NotNull
   public Filter[] getFilters() {
      Filter[] filters = new Filter[]{(Filter)(new ShellStructureFilter())};
      return filters;
   }

   /**
    * Auto-expand and smart expand are both off, so only the minimum auto-expand depth of 1 opens
    * the tree by itself.
    */
   public boolean isAutoExpand(@NotNull StructureViewTreeElement element) {
      return false;
   }

   public boolean isSmartExpand() {
      return false;
   }

   /**
    * When locating the element at the caret, only ShellNamedStubElement nodes are entered.
    */
   public boolean shouldEnterElement(@Nullable Object element) {
      return element instanceof ShellNamedStubElement;
   }

   public int getMinimumAutoExpandDepth() {
      return 1;
   }
}
