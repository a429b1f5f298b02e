/*
 * Non-sortable list table model whose rows are StringBuilder objects shown in a single
 * EditableStringColumn.
 */
package pro.drabeno;

import com.intellij.util.ui.ColumnInfo;
import com.intellij.util.ui.ListTableModel;

public final class StringBuilderTableModel extends ListTableModel<StringBuilder> {
    public StringBuilderTableModel() {
        // The super constructor needs a column array, so an empty one is passed and the real
        // column is installed afterwards.
        super(new ColumnInfo[0]);
        this.setSortable(false);
        EditableStringColumn column = new EditableStringColumn();
        EditableStringColumn[] columns = new EditableStringColumn[]{column};
        this.setColumnInfos((ColumnInfo[])columns);
    }
}
