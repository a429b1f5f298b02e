// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInspection;

import com.intellij.psi.PsiElement;

/** Says, per language, whether an inspection is suppressed at an element. */
public interface InspectionSuppressor {
    boolean isSuppressedFor(PsiElement element, String toolId);

}
