// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.ui.popup;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/** Creates popups: here a list popup is a Swing popup menu, one item a value of its step. */
public class JBPopupFactory {
    private static final JBPopupFactory INSTANCE = new JBPopupFactory();

    public static JBPopupFactory getInstance() {
        return INSTANCE;
    }

    public <T> ListPopup createListPopup(ListPopupStep<T> step) {
        return point -> {
            JPopupMenu menu = new JPopupMenu();
            for (T value : step.getValues()) {
                JMenuItem item = new JMenuItem(step.getTextFor(value));
                item.addActionListener(e -> {
                    step.onChosen(value, true);
                    Runnable then = step.getFinalRunnable();
                    if (then != null) then.run();
                });
                menu.add(item);
            }
            menu.show(point.getComponent(), point.getPoint().x, point.getPoint().y);
        };
    }
}
