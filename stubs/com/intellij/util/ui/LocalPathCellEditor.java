// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.util.ui;

import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.util.io.FileUtil;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/** Edits a cell that holds a local path, in a text field; the path is normalized where asked. */
public class LocalPathCellEditor extends DefaultCellEditor {
    private boolean normalizePath;

    public LocalPathCellEditor() {
        super(new JTextField());
    }

    public LocalPathCellEditor fileChooserDescriptor(FileChooserDescriptor descriptor) {
        return this;
    }

    public LocalPathCellEditor normalizePath(boolean normalizePath) {
        this.normalizePath = normalizePath;
        return this;
    }

    @Override
    public Object getCellEditorValue() {
        String path = (String) super.getCellEditorValue();
        return normalizePath ? FileUtil.toCanonicalPath(path) : path;
    }
}
