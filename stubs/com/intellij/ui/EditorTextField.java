// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * A field that edits text. Here the text is a Swing text area; no editor is made, so the settings providers are kept
 * but have no editor to customize.
 */
public class EditorTextField extends JPanel {
    private final JTextArea area;
    private final List<EditorSettingsProvider> settingsProviders = new ArrayList<>();
    private int preferredWidth = -1;

    public EditorTextField(String text, boolean oneLineMode) {
        super(new BorderLayout());
        area = new JTextArea(text, oneLineMode ? 1 : 5, 0);
        add(area, BorderLayout.CENTER);
    }

    public String getText() {
        return area.getText();
    }

    public void setText(String text) {
        area.setText(text);
    }

    public JTextArea getTextArea() {
        return area;
    }

    public void setPlaceholder(String text) {
        area.setToolTipText(text);
    }

    public void setPreferredWidth(int width) {
        preferredWidth = width;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        return preferredWidth < 0 ? size : new Dimension(preferredWidth, size.height);
    }

    public void addSettingsProvider(EditorSettingsProvider provider) {
        settingsProviders.add(provider);
    }
}
