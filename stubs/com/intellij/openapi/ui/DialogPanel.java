// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/** An options panel whose fields are written back to their settings on apply. */
public class DialogPanel extends JPanel {
    private final List<Runnable> appliers = new ArrayList<>();

    public void onApply(Runnable applier) {
        appliers.add(applier);
    }

    public void apply() {
        appliers.forEach(Runnable::run);
    }
}
