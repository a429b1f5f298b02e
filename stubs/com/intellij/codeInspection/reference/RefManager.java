// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInspection.reference;

import com.intellij.psi.PsiElement;

/** The reference graph of a global inspection run: the node of each element. */
public abstract class RefManager {
    public abstract RefElement getReference(PsiElement element, boolean skipCache);

    public RefElement getReference(PsiElement element) {
        return getReference(element, false);
    }

    /** Has the node add the links from it to the nodes of what its element refers to. */
    public void buildReferences(RefElement refElement) {
        if (refElement instanceof RefElementImpl impl) impl.buildReferences();
    }
}
