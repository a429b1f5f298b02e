package pro.drabeno

import com.intellij.execution.util.ListTableWithButtons
import com.intellij.openapi.project.Project
import com.intellij.ui.AnActionButtonRunnable
import com.intellij.util.ui.ListTableModel

/** A script library's roots table: the path, the kind and the recursive flag of each file or folder; a row is added through a file chooser. */
class HandlerResult(private val project: Project) : ListTableWithButtons<LibraryRoot>() {
    override fun createListModel(): ListTableModel<LibraryRoot> =
        ListTableModel(PathColumnInfo2(this, "roots"), RunnerProjectProvider(this), ProjectAwareBinding(this))

    override fun createAddAction(): AnActionButtonRunnable = ResourceFileChooserAction(this, project)

    override fun createElement(): LibraryRoot = LibraryRoot()

    override fun isEmpty(element: LibraryRoot): Boolean = element.systemIndependentPath.isEmpty()

    override fun cloneElement(variable: LibraryRoot): LibraryRoot = variable.copy()

    override fun canDeleteElement(selection: LibraryRoot): Boolean = true

    companion object {
        @JvmStatic
        fun projectOf(owner: HandlerResult): Project = owner.project

        /** The table shows the changed row. */
        @JvmStatic
        fun refresh(owner: HandlerResult) = owner.tableView.listTableModel.fireTableDataChanged()

        @JvmStatic
        fun addRow(owner: HandlerResult, row: LibraryRoot) = owner.tableView.listTableModel.addRow(row)
    }
}
