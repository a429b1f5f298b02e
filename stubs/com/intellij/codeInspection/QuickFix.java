// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInspection;

import com.intellij.openapi.project.Project;

/** A fix offered for a problem. */
public interface QuickFix<D extends CommonProblemDescriptor> {
    default String getName() {
        return getFamilyName();
    }

    String getFamilyName();

    void applyFix(Project project, D descriptor);
}
