// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInspection.reference;

import com.intellij.psi.PsiElement;

/**
 * A language's part of the reference graph: the node it makes for an element of its files, or null, and the links it
 * adds when the graph's walk visits an element.
 */
public interface RefManagerExtension {
    RefElement createRefElement(PsiElement element, RefManagerImpl manager);

    default void visitElement(PsiElement element, RefManagerImpl manager) {
    }
}
