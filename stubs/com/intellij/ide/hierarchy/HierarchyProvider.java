// Stands in for the IntelliJ Platform interface of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ide.hierarchy;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.psi.PsiElement;

/** Opens a hierarchy: the browser that shows the hierarchy of a target element. */
public interface HierarchyProvider {
    /** The element whose hierarchy the context's caret asks for; null where there is none. */
    PsiElement getTarget(DataContext dataContext);

    HierarchyBrowser createHierarchyBrowser(PsiElement target);
}
