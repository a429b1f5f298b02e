/*
 * Edits a list of strings in a button-backed table whose rows are StringBuilder objects, so each
 * cell can be edited in place. Callers load values with setStrings, which sorts them
 * case-insensitively, and read them back with getStrings. The init block sets up selection, focus
 * and empty text, and names the first column after the title.
 */
package pro.drabeno

import com.intellij.execution.util.ListTableWithButtons
import com.intellij.util.ui.ListTableModel
import javax.swing.JTable
import javax.swing.ListSelectionModel

class StringListEditor(
    title: String,
    emptyText: String,
    private val upDownEnabled: Boolean = false,
    visibleRowCount: Int = 5
) : ListTableWithButtons<StringBuilder>() {

    init {
        this.tableView.setEnableAntialiasing(true)
        this.tableView.setVisibleRowCount(visibleRowCount)
        this.tableView.setFocusable(true)
        this.tableView.emptyText.setText(emptyText)
        this.tableView.setColumnSelectionAllowed(false)
        this.tableView.getSelectionModel().selectionMode = ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
        TableUtil.configure(this.tableView as JTable)

        val columnInfos = this.tableView.listTableModel.columnInfos
        // This assumes the model from createListModel has at least one column.
        columnInfos[0].name = title
    }

    override fun isUpDownSupported () = upDownEnabled

    override fun canDeleteElement (t: StringBuilder): Boolean {
        return true
    }

    override fun createElement (): StringBuilder {
        return StringBuilder()
    }

    override fun isEmpty (t: StringBuilder) = t.isEmpty()

    /**
     * Returns the same builder rather than a copy, so a cloned row shares its text with the
     * original row.
     */
    override fun cloneElement (variable: StringBuilder) = variable

    override fun createListModel (): ListTableModel<*> {
        return StringBuilderTableModel()
    }

    fun setStrings (paths: Collection<String>) {
        // Case-insensitive sorting turns ["b", "A", "c"] into ["A", "b", "c"].
        val sortedPaths = paths.sortedWith(String.CASE_INSENSITIVE_ORDER)
        this.setValues(sortedPaths.map { StringBuilder(it) })
    }

    /**
     * Converts each row's builder to a String, in table order.
     */
    fun getStrings () = this.tableView.items.map { it.toString() }

}
