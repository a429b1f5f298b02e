/*
 * Table model of StringBuilder rows with one CommandColumn and sorting switched off; the empty
 * column array given to super is replaced right after construction.
 */
package pro.drabeno;

import com.intellij.util.ui.ColumnInfo;
import com.intellij.util.ui.ListTableModel;

public final class SortlessListTableModel extends ListTableModel<StringBuilder> {

    public SortlessListTableModel() {
        super(new ColumnInfo[0]);
        setSortable(false);
        CommandColumn commandColumn = new CommandColumn();
        setColumnInfos(new CommandColumn[]{commandColumn});
    }
}
