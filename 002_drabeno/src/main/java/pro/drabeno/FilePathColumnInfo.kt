/*
 * Table column that shows a run configuration's path and edits it with a file-chooser cell editor.
 * valueOf shows the presentable path, while setValue stores a system-independent path. One
 * renderer is shared by all rows.
 */
package pro.drabeno

import com.intellij.openapi.fileChooser.FileChooserDescriptor
import com.intellij.openapi.util.io.FileUtilRt
import com.intellij.util.ui.ColumnInfo
import com.intellij.util.ui.LocalPathCellEditor
import pro.drabeno.shell.BashRunConfiguration
import javax.swing.table.TableCellEditor
import javax.swing.table.TableCellRenderer

internal class FilePathColumnInfo(name: String) : ColumnInfo<BashRunConfiguration, String>(name) {

    companion object {
        private const val titleKey: String = ""
    }

    override fun valueOf(item: BashRunConfiguration): String = item.presentablePath()

    override fun setValue(item: BashRunConfiguration, value: String?) {
        // A null value clears the path to an empty string. Separators are normalised, so "C:\a\b"
        // is stored as "C:/a/b".
        val path = if (value != null) FileUtilRt.toSystemIndependentName(value) else null
        val normalized = path ?: ""
        // The path is assigned only when it differs, so an unchanged edit leaves the configuration
        // untouched.
        if (item.systemIndependentPath != normalized) {
            item.systemIndependentPath = normalized
        }
    }

    override fun isCellEditable(item: BashRunConfiguration): Boolean = true

    override fun getEditor(item: BashRunConfiguration): TableCellEditor? {
        // Only the first flag, chooseFiles, is true, so the chooser picks a single file and no
        // folders, jars or multiple entries.
        val descriptor = FileChooserDescriptor(true, false, false, false, false, false)
            .withTitle(Messages.message(titleKey))
        return LocalPathCellEditor().fileChooserDescriptor(descriptor).normalizePath(true)
    }

    private val renderer = PathCellRenderer()

    override fun getRenderer(item: BashRunConfiguration): TableCellRenderer? = renderer
}
