/*
 * Helpers for the IntelliJ Kotlin UI DSL. The first builds a collapsible group whose expanded
 * state is stored in PropertiesComponent under a caller-supplied key, so the state survives
 * restarts. Its companion fills in omitted arguments from a bit mask. The last two set a text
 * field's empty-text or an editor pane's tooltip and return the same cell for chaining.
 */
package pro.drabeno;

import com.intellij.ide.util.PropertiesComponent;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.dsl.builder.Cell;
import com.intellij.ui.dsl.builder.CollapsibleRow;
import com.intellij.ui.dsl.builder.Panel;

import javax.swing.JEditorPane;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PanelUtilsKt {
    public static final CollapsibleRow createPersistentCollapsibleRow(
            Panel panel,
            String title,
            final String stateStorageKey,
            final boolean defaultState,
            final boolean indent,
            Function1<? super Panel, Unit> builder) {
        var row = panel.collapsibleGroup(title, indent, builder);
        // Saves every expand or collapse; passing defaultState lets PropertiesComponent drop the
        // entry when the value equals the default.
        row.addExpandedListener(expanded -> {
            PropertiesComponent.getInstance().setValue(stateStorageKey, expanded, defaultState);
            return Unit.INSTANCE;
        });
        // Restores the stored state, or defaultState when nothing has been saved under the key
        // yet.
        row.setExpanded(PropertiesComponent.getInstance().getBoolean(stateStorageKey, defaultState));
        return row;
    }

    @SuppressWarnings("unused")
    public static CollapsibleRow createPersistentCollapsibleRow$default(
            Panel panel,
            String title,
            final String stateStorageKey,
            boolean defaultState,
            boolean indent,
            Function1<? super Panel, Unit> builder,
            int $mask,
            Object $handler
    ) {
        // A set bit 4 means defaultState was omitted and becomes false; a set bit 8 means indent
        // was omitted and becomes true.
        if ((($mask & 4) != 0)) {
            defaultState = false;
        }
        if ((($mask & 8) != 0)) {
            indent = true;
        }
        return createPersistentCollapsibleRow(panel, title, stateStorageKey, defaultState, indent, builder);
    }

    public static final Cell<JBTextField> withEmptyText(Cell<? extends JBTextField> cell, String value) {
        cell.getComponent().getEmptyText().setText(value);
        // The cast only widens the wildcard type; the same cell object is returned.
        return (Cell<JBTextField>) cell;
    }

    public static final Cell<JEditorPane> withToolTip(Cell<? extends JEditorPane> cell, String toolTipText) {
        cell.getComponent().setToolTipText(toolTipText);
        return (Cell<JEditorPane>) cell;
    }
}
