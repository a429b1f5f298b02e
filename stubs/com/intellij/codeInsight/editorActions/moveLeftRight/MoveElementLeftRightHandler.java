// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.editorActions.moveLeftRight;

import com.intellij.psi.PsiElement;

/** The parts of an element that Move Element Left/Right swaps, registered under {@code com.intellij.moveLeftRightHandler}. */
public abstract class MoveElementLeftRightHandler {
    public abstract PsiElement[] getMovableSubElements(PsiElement element);
}
