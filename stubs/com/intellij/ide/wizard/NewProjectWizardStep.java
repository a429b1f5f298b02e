// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ide.wizard;

import com.intellij.ide.util.projectWizard.WizardContext;
import com.intellij.openapi.project.Project;
import com.intellij.ui.dsl.builder.Panel;

/** A step of the new-project wizard: it adds its rows to the wizard's form, then sets the created project up. */
public interface NewProjectWizardStep {
    WizardContext getContext();

    void setupUI(Panel panel);

    void setupProject(Project project);
}
