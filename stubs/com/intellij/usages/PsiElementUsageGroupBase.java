// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.usages;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;

import javax.swing.Icon;

/** A group of the usages inside an element, shown by the element's name. */
public class PsiElementUsageGroupBase<T extends PsiElement> implements UsageGroup {
    private final T element;

    public PsiElementUsageGroupBase(T element, Icon icon) {
        this.element = element;
    }

    @Override
    public String getPresentableGroupText() {
        return element instanceof PsiNamedElement named ? named.getName() : element.getText();
    }
}
