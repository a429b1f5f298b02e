// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.util.ui;

/** The hint a component shows while it is empty. */
public class StatusText {
    private String text = "";

    public String getText() {
        return text;
    }

    public StatusText setText(String text) {
        this.text = text;
        return this;
    }
}
