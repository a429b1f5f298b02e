// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ide.wizard.language;

import com.intellij.ide.wizard.NewProjectWizardStep;

import javax.swing.Icon;

/** A language's entry in the new-project wizard (the plugin.xml tag newProjectWizard.languageGenerator). */
public interface LanguageGeneratorNewProjectWizard {
    Icon getIcon();

    String getName();

    int getOrdinal();

    NewProjectWizardStep createStep(NewProjectWizardStep parent);
}
