// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui;

import com.intellij.ui.components.fields.ExpandableTextField;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/** Edits a command line as one line of text. */
public class RawCommandLineEditor extends JPanel implements TextAccessor {
    private final ExpandableTextField editorField = new ExpandableTextField();

    public RawCommandLineEditor() {
        super(new BorderLayout());
        add(editorField, BorderLayout.CENTER);
    }

    public ExpandableTextField getTextField() {
        return editorField;
    }

    public ExpandableTextField getEditorField() {
        return editorField;
    }

    public String getText() {
        return editorField.getText();
    }

    public void setText(String text) {
        editorField.setText(text);
    }
}
