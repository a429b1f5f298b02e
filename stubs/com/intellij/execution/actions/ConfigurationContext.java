// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.actions;

import com.intellij.execution.Location;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

/** Where the user asks to run something: a location, and the data around it. */
public class ConfigurationContext {
    private final Location<?> location;
    private final DataContext dataContext;

    public ConfigurationContext(Location<?> location, DataContext dataContext) {
        this.location = location;
        this.dataContext = dataContext;
    }

    public Location<?> getLocation() {
        return location;
    }

    public PsiElement getPsiLocation() {
        return location == null ? null : location.getPsiElement();
    }

    public DataContext getDataContext() {
        return dataContext;
    }

    public Project getProject() {
        return location.getProject();
    }
}
