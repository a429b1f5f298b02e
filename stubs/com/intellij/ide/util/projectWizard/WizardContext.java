// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ide.util.projectWizard;

import com.intellij.ide.wizard.NewProjectWizardBaseData;

/** What the wizard is doing: creating a new project or adding a module, with which builder and base data. */
public class WizardContext {
    private final boolean creatingNewProject;
    private final ProjectBuilder projectBuilder;
    private final NewProjectWizardBaseData baseData;

    public WizardContext(boolean creatingNewProject, ProjectBuilder projectBuilder, NewProjectWizardBaseData baseData) {
        this.creatingNewProject = creatingNewProject;
        this.projectBuilder = projectBuilder;
        this.baseData = baseData;
    }

    public boolean isCreatingNewProject() {
        return creatingNewProject;
    }

    public ProjectBuilder getProjectBuilder() {
        return projectBuilder;
    }

    public NewProjectWizardBaseData getBaseData() {
        return baseData;
    }
}
