package pro.drabeno

import com.intellij.execution.util.ListTableWithButtons
import com.intellij.openapi.project.Project
import com.intellij.ui.AnActionButtonRunnable
import com.intellij.util.ui.ListTableModel

/** A script library's scripts table: the path, the kind and the recursive flag of each file or folder; a row is added through a file chooser. */
class SettingsPanel(private val project: Project) : ListTableWithButtons<ScriptFile2>() {
    override fun createListModel(): ListTableModel<ScriptFile2> =
        ListTableModel(PathColumnInfo(this, "scripts"), SettingsProjectProvider(this), ProjectToggleColumn(this))

    override fun createAddAction(): AnActionButtonRunnable = ScriptFileChooserAction(this, project)

    override fun createElement(): ScriptFile2 = ScriptFile2()

    override fun isEmpty(element: ScriptFile2): Boolean = element.systemIndependentPath.isEmpty()

    override fun cloneElement(variable: ScriptFile2): ScriptFile2 = variable.copy()

    override fun canDeleteElement(selection: ScriptFile2): Boolean = true

    companion object {
        @JvmStatic
        fun projectOf(panel: SettingsPanel): Project = panel.project

        /** The table shows the changed row. */
        @JvmStatic
        fun fireSettingsChanged(panel: SettingsPanel) = panel.tableView.listTableModel.fireTableDataChanged()

        @JvmStatic
        fun addRow(panel: SettingsPanel, row: ScriptFile2) = panel.tableView.listTableModel.addRow(row)
    }
}
