// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ide.wizard;

import com.intellij.ide.util.projectWizard.WizardContext;
import com.intellij.openapi.project.Project;
import com.intellij.ui.dsl.builder.Panel;

/** A wizard step under a parent step, in the parent's wizard. */
public abstract class AbstractNewProjectWizardStep implements NewProjectWizardStep {
    private final WizardContext context;

    protected AbstractNewProjectWizardStep(NewProjectWizardStep parent) {
        this.context = parent.getContext();
    }

    @Override
    public WizardContext getContext() {
        return context;
    }

    @Override
    public void setupUI(Panel panel) {
    }

    @Override
    public void setupProject(Project project) {
    }
}
