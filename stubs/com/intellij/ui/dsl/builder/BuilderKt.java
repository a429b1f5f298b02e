// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui.dsl.builder;

import com.intellij.openapi.ui.DialogPanel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The UI DSL's entry: a panel whose rows {@code init} adds, one under the other. */
public final class BuilderKt {
    private BuilderKt() {
    }

    public static DialogPanel panel(Function1<? super Panel, Unit> init) {
        DialogPanel panel = new DialogPanel();
        init.invoke(new SwingPanel(panel));
        return panel;
    }

    /** A {@link Panel} that adds its rows to a Swing container. */
    private record SwingPanel(JComponent container) implements Panel {
        SwingPanel {
            container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
        }

        @Override
        public CollapsibleRow collapsibleGroup(String title, boolean indent, Function1<? super Panel, Unit> init) {
            JToggleButton header = new JToggleButton(title, true);
            JPanel content = new JPanel();
            if (indent) content.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
            init.invoke(new SwingPanel(content));
            container.add(header);
            container.add(content);
            List<Function1<? super Boolean, Unit>> listeners = new ArrayList<>();
            header.addItemListener(e -> {
                content.setVisible(header.isSelected());
                listeners.forEach(listener -> listener.invoke(header.isSelected()));
            });
            return new CollapsibleRow() {
                @Override
                public void setExpanded(boolean expanded) {
                    header.setSelected(expanded);
                }

                @Override
                public void addExpandedListener(Function1<? super Boolean, Unit> listener) {
                    listeners.add(listener);
                }
            };
        }
    }
}
