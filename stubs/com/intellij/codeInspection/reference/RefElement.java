// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInspection.reference;

import com.intellij.psi.PsiElement;

import java.util.Collection;

/** A node of the reference graph made for an element of the code, with the nodes it refers to and that refer to it. */
public interface RefElement extends RefEntity {
    PsiElement getPsiElement();

    Collection<RefElement> getOutReferences();

    boolean isReferenced();
}
