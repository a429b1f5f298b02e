// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ide.hierarchy;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

/** A node of a hierarchy tree: its element and the node above it. */
public class HierarchyNodeDescriptor {
    private final HierarchyNodeDescriptor parent;
    private final PsiElement element;
    private final boolean base;

    protected HierarchyNodeDescriptor(Project project, HierarchyNodeDescriptor parentDescriptor, PsiElement element, boolean isBase) {
        this.parent = parentDescriptor;
        this.element = element;
        this.base = isBase;
    }

    public HierarchyNodeDescriptor getParentDescriptor() {
        return parent;
    }

    public PsiElement getPsiElement() {
        return element;
    }

    public boolean isBase() {
        return base;
    }
}
