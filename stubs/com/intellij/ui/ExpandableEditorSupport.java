// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui;

import java.awt.BorderLayout;

import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/** Opens an editor text field's content in a larger popup editor, and puts the popup's text back when it closes. */
public abstract class ExpandableEditorSupport {
    private final EditorTextField field;
    private JWindow popup;
    private EditorTextField popupEditor;

    public ExpandableEditorSupport(EditorTextField field) {
        this.field = field;
    }

    protected abstract EditorTextField createPopupEditor(EditorTextField field, String text);

    public void expand() {
        if (popup != null) return;
        popupEditor = createPopupEditor(field, field.getText());
        popup = new JWindow(SwingUtilities.getWindowAncestor(field));
        popup.add(popupEditor, BorderLayout.CENTER);
        popup.pack();
        popup.setVisible(true);
    }

    public void collapse() {
        if (popup == null) return;
        field.setText(popupEditor.getText());
        popup.dispose();
        popup = null;
    }

    public boolean isExpanded() {
        return popup != null;
    }
}
