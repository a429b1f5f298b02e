// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.ui;

import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.components.fields.ExtendableTextField;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** A text field for a path, with a button that opens a file chooser and puts the chosen path in the field. */
public class TextFieldWithBrowseButton extends JPanel {
    private final JBTextField textField = new ExtendableTextField();
    private final JButton button = new JButton("...");

    public TextFieldWithBrowseButton() {
        super(new BorderLayout());
        add(textField, BorderLayout.CENTER);
        add(button, BorderLayout.EAST);
    }

    public JTextField getTextField() {
        return textField;
    }

    public String getText() {
        return textField.getText();
    }

    public void setText(String text) {
        textField.setText(text);
    }

    public void addBrowseFolderListener(String title, String description, Project project, FileChooserDescriptor descriptor) {
        button.addActionListener(event -> {
            JFileChooser chooser = new JFileChooser(textField.getText());
            chooser.setDialogTitle(title);
            chooser.setFileSelectionMode(descriptor.isChooseFolders()
                    ? (descriptor.isChooseFiles() ? JFileChooser.FILES_AND_DIRECTORIES : JFileChooser.DIRECTORIES_ONLY)
                    : JFileChooser.FILES_ONLY);
            if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                textField.setText(chooser.getSelectedFile().getPath());
            }
        });
    }
}
