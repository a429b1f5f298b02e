// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.refactoring.listeners;

import com.intellij.psi.PsiElement;

/** Hears that an element was moved or renamed. */
public interface RefactoringElementListener {
    void elementMoved(PsiElement newElement);

    void elementRenamed(PsiElement newElement);
}
