package pro.drabeno

import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.MasterDetailsComponent
import java.awt.event.ActionEvent
import java.awt.event.KeyEvent
import javax.swing.AbstractAction
import javax.swing.JComponent
import javax.swing.KeyStroke

/**
 * The page of the project's script libraries ([LibraryStateService]): the libraries on the left, the selected one's
 * scripts and roots on the right ([ScriptLibraryConfigurable]). Insert adds a library. Applying stores copies of the
 * libraries and marks each root outside every module as external ([LibraryStateUtil]).
 */
class ScriptLibrariesConfigurable(private val project: Project) : MasterDetailsComponent() {
    private val nodes = ConfigurableNodes()

    init {
        myTree.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0), "add")
        myTree.actionMap.put("add", object : AbstractAction() {
            override fun actionPerformed(e: ActionEvent?) = addLibrary(ScriptLibrary("library ${getNodes().size + 1}"))
        })
    }

    override fun getDisplayName(): String = "drabeno-pro.libraries"

    private fun addLibrary(library: ScriptLibrary) = addNode(MyNode(ScriptLibraryConfigurable(project, library)), myRoot)

    private fun libraries(): MutableList<ScriptLibrary> = getNodes().mapTo(ArrayList()) { nodes.wrapNodeValue(it) }

    override fun isModified(): Boolean = LibraryStateUtil.isChanged(LibraryStateUtil.getState(project).scriptLibraries, libraries())

    override fun apply() = LibraryStateUtil.applyLibraries(project, libraries(), true)

    override fun reset() {
        clearChildren()
        LibraryStateUtil.getState(project).scriptLibraries.forEach { addLibrary(it.duplicate()) }
    }
}
