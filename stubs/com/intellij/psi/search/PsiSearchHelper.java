// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.psi.search;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

/** The project's searches: here the scope in which an element can be used, as the element gives it. */
public interface PsiSearchHelper {
    static PsiSearchHelper getInstance(Project project) {
        return PsiElement::getUseScope;
    }

    SearchScope getUseScope(PsiElement element);
}
