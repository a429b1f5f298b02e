// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.util.indexing;

import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;

/** Where go to symbol searches: the project and the scope. */
public class FindSymbolParameters {
    private final Project project;
    private final GlobalSearchScope scope;

    public FindSymbolParameters(Project project, GlobalSearchScope scope) {
        this.project = project;
        this.scope = scope;
    }

    public Project getProject() {
        return project;
    }

    public GlobalSearchScope getSearchScope() {
        return scope;
    }
}
