// Stands in for the IntelliJ Platform interface of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.lang.documentation;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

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

    default PsiElement getDocumentationElementForLookupItem(PsiManager manager, Object object, PsiElement element) {
        return null;
    }

    default PsiElement getCustomDocumentationElement(Editor editor, PsiFile file, PsiElement contextElement, int targetOffset) {
        return null;
    }
}
