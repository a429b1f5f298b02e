// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.lang.annotation;

import com.intellij.psi.PsiElement;

/** Annotates each element of a file as the daemon walks it. */
public interface Annotator {
    void annotate(PsiElement element, AnnotationHolder holder);
}
