// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.usageView;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

/** A usage found by a search: the reference's element, and where in the file the usage is. */
public class UsageInfo {
    private final PsiElement element;
    private final int navigationOffset;

    public UsageInfo(PsiReference reference) {
        element = reference.getElement();
        navigationOffset = element.getTextRange().getStartOffset() + reference.getRangeInElement().getStartOffset();
    }

    public PsiElement getElement() {
        return element;
    }

    public int getNavigationOffset() {
        return navigationOffset;
    }
}
