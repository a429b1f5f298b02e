package pro.drabeno

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project
import java.awt.GridLayout
import javax.swing.JComponent
import javax.swing.JPanel

/** The page of one script library, a node of [ScriptLibrariesConfigurable]: its scripts and roots tables edit copies of the library's rows. */
class ScriptLibraryConfigurable(project: Project, private val library: ScriptLibrary) : Configurable {
    private val scripts = SettingsPanel(project).apply { setValues(library.scripts) }
    private val roots = HandlerResult(project).apply { setValues(library.roots) }

    override fun getDisplayName(): String = library.name

    override fun createComponent(): JComponent = JPanel(GridLayout(2, 1)).apply {
        add(scripts.component)
        add(roots.component)
    }

    override fun isModified(): Boolean = false

    override fun apply() {}

    companion object {
        /** The library as its tables have edited it. */
        @JvmStatic
        fun libraryOf(configurable: ScriptLibraryConfigurable): ScriptLibrary {
            configurable.scripts.tableView.cellEditor?.stopCellEditing()
            configurable.roots.tableView.cellEditor?.stopCellEditing()
            return configurable.library.copy(scripts = configurable.scripts.tableView.items, roots = configurable.roots.tableView.items)
        }
    }
}
