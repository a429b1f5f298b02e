// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.ui;

import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.ui.TextAccessor;
import com.intellij.ui.components.JBTextField;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboBoxEditor;

/** An editable combo box for a path (where macros may stand), whose editor shows a hint while it is empty. */
public class MacroComboBoxWithBrowseButton extends JComboBox<String> implements TextAccessor {
    public MacroComboBoxWithBrowseButton(FileChooserDescriptor descriptor, Project project) {
        setEditable(true);
        setEditor(new BasicComboBoxEditor() {
            @Override
            protected JBTextField createEditorComponent() {
                JBTextField field = new JBTextField();
                field.setBorder(null);
                return field;
            }
        });
    }

    @Override
    public String getText() {
        Component field = getEditor().getEditorComponent();
        return ((JBTextField) field).getText();
    }

    @Override
    public void setText(String text) {
        ((JBTextField) getEditor().getEditorComponent()).setText(text == null ? "" : text);
    }
}
