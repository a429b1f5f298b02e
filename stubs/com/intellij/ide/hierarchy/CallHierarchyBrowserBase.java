// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ide.hierarchy;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

/** The browser of a call hierarchy; the stand-in has no view: the host asks it for the tree structure of a type. */
public abstract class CallHierarchyBrowserBase implements HierarchyBrowser {
    public static final String CALLER_TYPE = "Callers of {0}";
    protected final Project myProject;
    protected final PsiElement myElement;

    protected CallHierarchyBrowserBase(Project project, PsiElement method) {
        this.myProject = project;
        this.myElement = method;
    }

    public PsiElement getElement() {
        return myElement;
    }

    public abstract HierarchyTreeStructure createHierarchyTreeStructure(String type, PsiElement psiElement);
}
