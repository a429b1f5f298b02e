// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

/** Tells the host which element a caret or a reference stands for. */
public abstract class TargetElementEvaluatorEx2 {
    /** Whether a named element whose name is at the caret is the target. */
    public boolean isAcceptableNamedParent(PsiElement parent) {
        return true;
    }

    /** The target of the reference, or null to let the host resolve it. */
    public PsiElement getElementByReference(PsiReference ref, int flags) {
        return null;
    }

    /** The target the host takes for the element it found at the offset; null for none. */
    public PsiElement adjustTargetElement(Editor editor, int offset, int flags, PsiElement targetElement) {
        return targetElement;
    }
}
