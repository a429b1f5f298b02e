package pro.drabeno

import com.intellij.openapi.options.Configurable
import com.intellij.ui.table.TableView
import com.intellij.util.ui.ListTableModel
import pro.drabeno.shell.BashRunConfiguration
import java.awt.BorderLayout
import java.util.function.Supplier
import javax.swing.JComponent
import javax.swing.JPanel
import javax.swing.JScrollPane

/**
 * The page of the interpreters table: one row an installed interpreter of [DrabeNoSettings2] (its path and arguments),
 * edited in the table, a row added by [InsertAction]. Its texts are hidden in the code: each column's name is the
 * field it edits.
 */
class InterpreterTablePanel : Configurable {
    val tableView = TableView(ListTableModel<BashRunConfiguration>(BashTypeColumnInfo("type"),
        FilePathColumnInfo("systemIndependentPath"), ArgsColumnInfo("args"), ShowInMenuColumn("showInMenu")))

    override fun getDisplayName(): String = "drabeno-pro.interpreters"

    override fun createComponent(): JComponent = JPanel(BorderLayout()).also {
        InsertAction(this, Supplier { "insert" }, Supplier { "insert" }, null)
        it.add(JScrollPane(tableView))
    }

    /** The table's rows differ from the stored interpreters. */
    override fun isModified(): Boolean = ItemsChangedCheck(this)()

    override fun apply() {
        tableView.cellEditor?.stopCellEditing()
        DrabeNoSettings2.getDefaultState().shellInterpreterInterpreters = tableView.items.mapTo(ArrayList()) { it.copy() }
    }

    override fun reset() {
        tableView.listTableModel.items = DrabeNoSettings2.getDefaultState().shellInterpreterInterpreters.mapTo(ArrayList()) { it.copy() }
    }

    companion object {
        @JvmStatic
        fun getShortcutComponent(panel: InterpreterTablePanel): JComponent = panel.tableView

        /** A new row, edited at once. */
        @JvmStatic
        fun insert(panel: InterpreterTablePanel) {
            panel.tableView.listTableModel.addRow(BashRunConfiguration())
            val row = panel.tableView.rowCount - 1
            panel.tableView.setRowSelectionInterval(row, row)
        }
    }
}
