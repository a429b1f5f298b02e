// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.ui;

import com.intellij.execution.InputRedirectAware;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.ui.PanelWithAnchor;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

/** A check box that redirects a run's standard input, and the file it reads from. */
public class ProgramInputRedirectPanel extends JPanel implements PanelWithAnchor {
    private final JCheckBox checkBox = new JCheckBox("Redirect input from:");
    private final TextFieldWithBrowseButton component = new TextFieldWithBrowseButton();
    private JComponent anchor;

    public ProgramInputRedirectPanel() {
        super(new BorderLayout());
        add(checkBox, BorderLayout.WEST);
        add(component, BorderLayout.CENTER);
        checkBox.addItemListener(event -> component.setEnabled(checkBox.isSelected()));
    }

    public TextFieldWithBrowseButton getComponent() {
        return component;
    }

    public void applyTo(InputRedirectAware.InputRedirectOptions options) {
        options.setRedirectInput(checkBox.isSelected());
        options.setRedirectInputPath(component.getText().isEmpty() ? null : component.getText());
    }

    public void reset(InputRedirectAware.InputRedirectOptions options) {
        checkBox.setSelected(options.isRedirectInput());
        component.setText(options.getRedirectInputPath() == null ? "" : options.getRedirectInputPath());
        component.setEnabled(options.isRedirectInput());
    }

    @Override
    public JComponent getAnchor() {
        return anchor;
    }

    @Override
    public void setAnchor(JComponent anchor) {
        this.anchor = anchor;
    }
}
