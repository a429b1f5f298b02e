/*
 * Root node of a file's structure view: it shows the file name and takes its children from
 * StructureElementCollector.
 */
package pro.drabeno.shell;

import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.ide.structureView.impl.common.PsiTreeElementBase;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class ShellFileStructureElement extends PsiTreeElementBase<PsiFile> {
    public ShellFileStructureElement(PsiFile file) { super(file); }
    public String getPresentableText() { PsiFile element = this.getElement(); return element != null ? element.getName() : null; }
    public Collection<StructureViewTreeElement> getChildrenBase() {
        List elements;
        PsiFile element = this.getElement();
        // When the file element is gone or the collector returns null, an empty list is returned
        // instead, so the tree always gets a collection.
        return (element != null && (elements = StructureElementCollector.collectElements((PsiElement)element)) != null) ? (Collection)elements : (Collection)Collections.emptyList();
    }
}
