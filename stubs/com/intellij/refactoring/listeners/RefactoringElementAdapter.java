// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.refactoring.listeners;

import com.intellij.psi.PsiElement;

/** A listener that does one thing whether the element was moved or renamed, and again when that is undone. */
public abstract class RefactoringElementAdapter implements RefactoringElementListener {
    protected abstract void elementRenamedOrMoved(PsiElement newElement);

    public abstract void undoElementMovedOrRenamed(PsiElement newElement, String oldQualifiedName);

    @Override
    public void elementMoved(PsiElement newElement) {
        elementRenamedOrMoved(newElement);
    }

    @Override
    public void elementRenamed(PsiElement newElement) {
        elementRenamedOrMoved(newElement);
    }
}
