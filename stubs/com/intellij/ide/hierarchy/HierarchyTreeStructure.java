// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ide.hierarchy;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.SearchScope;

/** The structure of a hierarchy tree: its base node, and the children a subclass builds for a node. */
public abstract class HierarchyTreeStructure {
    protected final Project myProject;
    protected HierarchyNodeDescriptor myBaseDescriptor;

    protected HierarchyTreeStructure(Project project, HierarchyNodeDescriptor baseDescriptor) {
        this.myProject = project;
        this.myBaseDescriptor = baseDescriptor;
    }

    public HierarchyNodeDescriptor getBaseDescriptor() {
        return myBaseDescriptor;
    }

    public Object[] getChildElements(Object element) {
        return buildChildren((HierarchyNodeDescriptor) element);
    }

    protected abstract Object[] buildChildren(HierarchyNodeDescriptor descriptor);

    /** The scope of the search; the stand-in's only scope is the whole project. */
    protected SearchScope getSearchScope(String scopeType, PsiElement thisClass) {
        return GlobalSearchScope.allScope(myProject);
    }
}
