// Stands in for the IntelliJ Platform interface of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ide.hierarchy;

import com.intellij.psi.PsiElement;

/** Opens a hierarchy: the browser that shows the hierarchy of a target element. */
public interface HierarchyProvider {
    HierarchyBrowser createHierarchyBrowser(PsiElement target);
}
