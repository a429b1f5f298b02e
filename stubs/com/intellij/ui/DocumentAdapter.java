// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Told of every change of a text document, whatever its kind. */
public abstract class DocumentAdapter implements DocumentListener {
    protected abstract void textChanged(DocumentEvent event);

    @Override
    public void insertUpdate(DocumentEvent event) {
        textChanged(event);
    }

    @Override
    public void removeUpdate(DocumentEvent event) {
        textChanged(event);
    }

    @Override
    public void changedUpdate(DocumentEvent event) {
        textChanged(event);
    }
}
