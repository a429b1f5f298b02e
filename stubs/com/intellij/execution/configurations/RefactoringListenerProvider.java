// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.configurations;

import com.intellij.psi.PsiElement;
import com.intellij.refactoring.listeners.RefactoringElementListener;

/** A run configuration that follows the elements it names when they are moved or renamed. */
public interface RefactoringListenerProvider {
    RefactoringElementListener getRefactoringElementListener(PsiElement element);
}
