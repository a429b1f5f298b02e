// Stands in for the IntelliJ Platform interface of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.refactoring.listeners;

import com.intellij.psi.PsiElement;

/** Gives the listener that hears when an element is moved or renamed (the host asks it before a refactoring). */
public interface RefactoringElementListenerProvider {
    RefactoringElementListener getListener(PsiElement element);
}
