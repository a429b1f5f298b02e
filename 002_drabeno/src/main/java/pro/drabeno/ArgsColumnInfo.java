/*
 * Exposes the args field of each BashRunConfiguration as an editable string column in a
 * ColumnInfo-based table, reading and writing the field directly.
 */
package pro.drabeno;

import com.intellij.ui.components.JBTextField;
import com.intellij.util.ui.ColumnInfo;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableCellEditor;

import pro.drabeno.shell.BashRunConfiguration;

public final class ArgsColumnInfo extends ColumnInfo<BashRunConfiguration, String> {
    ArgsColumnInfo(final String name) {
        super(name);
    }

    @Override
    public String valueOf(final BashRunConfiguration bashRunConfiguration) {
        return bashRunConfiguration.args;
    }

    /**
     * Writes straight into the configuration's field, so an edit changes the object the table
     * holds, with no copy and no validation.
     */
    @Override
    public void setValue(final BashRunConfiguration bashRunConfiguration, final String value) {
        bashRunConfiguration.args = value;
    }

    /**
     * Every row is editable; no configuration is excluded.
     */
    @Override
    public boolean isCellEditable(final BashRunConfiguration bashRunConfiguration) {
        return true;
    }

    /**
     * A new DefaultCellEditor around a fresh JBTextField is built on each call, so no editor state
     * carries over between rows.
     */
    @Override
    public TableCellEditor getEditor(final BashRunConfiguration bashRunConfiguration) {
        return new DefaultCellEditor(new JBTextField());
    }
}
