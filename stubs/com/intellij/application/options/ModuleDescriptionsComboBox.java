// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.application.options;

import com.intellij.openapi.project.Project;

import javax.swing.JComboBox;

/**
 * A combo box of a project's modules by name, with an item for none where empty selection is allowed. The host here
 * has no module model, so a project gives no modules.
 */
public class ModuleDescriptionsComboBox extends JComboBox<String> {
    private String emptySelection;

    public void allowEmptySelection(String emptySelectionText) {
        emptySelection = emptySelectionText;
        insertItemAt(emptySelectionText, 0);
    }

    public void setAllModulesFromProject(Project project) {
    }

    public void setSelectedModule(Project project, String name) {
        setSelectedItem(name == null || name.isEmpty() ? emptySelection : name);
    }

    public String getSelectedModuleName() {
        Object selected = getSelectedItem();
        return selected == null || selected.equals(emptySelection) ? null : (String) selected;
    }
}
