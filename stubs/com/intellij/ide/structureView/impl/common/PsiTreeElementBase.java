// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ide.structureView.impl.common;

import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.PsiElement;

import java.util.Collection;

import javax.swing.Icon;

/** A structure view node over a PSI element, which is its own presentation. */
public abstract class PsiTreeElementBase<T extends PsiElement> implements StructureViewTreeElement, ItemPresentation {
    private final T element;

    protected PsiTreeElementBase(T element) {
        this.element = element;
    }

    public T getElement() {
        return element != null && element.isValid() ? element : null;
    }

    public Object getValue() {
        return getElement();
    }

    public ItemPresentation getPresentation() {
        return this;
    }

    public abstract Collection<StructureViewTreeElement> getChildrenBase();

    public StructureViewTreeElement[] getChildren() {
        return getElement() == null ? new StructureViewTreeElement[0] : getChildrenBase().toArray(new StructureViewTreeElement[0]);
    }

    public abstract String getPresentableText();

    public Icon getIcon(boolean open) {
        return null;
    }
}
