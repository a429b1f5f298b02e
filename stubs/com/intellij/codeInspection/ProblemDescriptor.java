// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInspection;

import com.intellij.psi.PsiElement;

/** A problem found on an element of a file. */
public interface ProblemDescriptor extends CommonProblemDescriptor {
    PsiElement getPsiElement();

    ProblemHighlightType getHighlightType();
}
