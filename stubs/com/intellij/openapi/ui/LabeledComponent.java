// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.ui;

import com.intellij.ui.PanelWithAnchor;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** A component with a label before it (or above it), the label bound to the component. */
public class LabeledComponent<C extends JComponent> extends JPanel implements PanelWithAnchor {
    private final JLabel label = new JLabel();
    private C component;
    private JComponent anchor;

    public LabeledComponent() {
        super(new BorderLayout());
    }

    public static <C extends JComponent> LabeledComponent<C> create(C component, String text, String labelConstraints) {
        LabeledComponent<C> labeled = new LabeledComponent<>();
        labeled.setComponent(component);
        labeled.setText(text);
        labeled.add(labeled.label, BorderLayout.NORTH.equals(labelConstraints) ? BorderLayout.NORTH : BorderLayout.WEST);
        return labeled;
    }

    public void setComponent(C component) {
        if (this.component != null) remove(this.component);
        this.component = component;
        add(component, BorderLayout.CENTER);
        label.setLabelFor(component);
    }

    public C getComponent() {
        return component;
    }

    public void setText(String text) {
        label.setText(text);
    }

    public String getText() {
        return label.getText();
    }

    public JLabel getLabel() {
        return label;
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
