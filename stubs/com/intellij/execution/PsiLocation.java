// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

/** The location of a PSI element. */
public class PsiLocation<E extends PsiElement> extends Location<E> {
    private final Project project;
    private final E element;

    public PsiLocation(E element) {
        this(element.getProject(), element);
    }

    public PsiLocation(Project project, E element) {
        this.project = project;
        this.element = element;
    }

    @Override
    public E getPsiElement() {
        return element;
    }

    @Override
    public Project getProject() {
        return project;
    }
}
