/*
 * A table column, with an empty header, whose rows are StringBuilder objects. It shows each
 * builder's text and lets the user edit it in a text field. Edits are written back into the same
 * builder.
 */
package pro.drabeno;

import com.intellij.ui.components.JBTextField;
import com.intellij.util.ui.ColumnInfo;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import kotlin.text.StringsKt;

public final class EditableStringColumn extends ColumnInfo<StringBuilder, String> {
    EditableStringColumn() {
        super("");
    }

    @Override
    public void setValue(StringBuilder item, String value) {
        // Clearing and appending rewrites the row's own builder in place, so other holders of that
        // builder see the edited text.
        StringsKt.clear(item);
        item.append(value);
    }

    @Override
    public String valueOf(StringBuilder item) {
        return item.toString();
    }

    @Override
    public boolean isCellEditable(StringBuilder item) {
        return true;
    }

    @Override
    public TableCellEditor getEditor(StringBuilder item) {
        // Creates a fresh text-field editor on each call, so no editor state is shared between
        // cells.
        return (TableCellEditor)(new DefaultCellEditor((JTextField)(new JBTextField())));
    }

}
