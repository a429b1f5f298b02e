// Stands in for the IntelliJ Platform interface of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.lang.documentation;

import com.intellij.psi.PsiElement;

/** Renders the quick documentation of an element, as HTML; null where it has none. */
public interface DocumentationProvider {
    default String getQuickNavigateInfo(PsiElement element, PsiElement originalElement) {
        return null;
    }

    default String generateHoverDoc(PsiElement element, PsiElement originalElement) {
        return null;
    }

    default String generateDoc(PsiElement element, PsiElement originalElement) {
        return null;
    }
}
