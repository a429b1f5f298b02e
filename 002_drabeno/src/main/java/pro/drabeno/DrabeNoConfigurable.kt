package pro.drabeno

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project
import com.intellij.ui.components.JBLabel
import java.awt.GridBagConstraints
import java.awt.GridBagLayout
import javax.swing.JComponent

/**
 * The page of the shared and local settings that the external tools and the editor read: the ShellCheck and shfmt
 * paths, each with the warning a path that is no executable file shows, and the options of [DrabeNoState]. Its texts
 * are hidden in the code: each label is the name of the setting it edits.
 */
class DrabeNoConfigurable(private val project: Project) : Configurable {
    private var panel: CallbackPanel? = null

    override fun getDisplayName(): String = "drabeno-pro"

    override fun createComponent(): JComponent = CallbackPanel(GridBagLayout()).also { panel ->
        this.panel = panel
        val row = GridBagConstraints().apply { gridx = 0; anchor = GridBagConstraints.WEST; fill = GridBagConstraints.HORIZONTAL }
        fun pathRow(name: String, get: () -> String, set: (String) -> Unit) {
            val field = panel.createFileChooser(project, name, "", get, set)
            val label = JBLabel(name).apply { labelFor = field }
            val warning = JBLabel("$name.invalid").apply { isVisible = false }
            field.textField.document.addDocumentListener(ExecutablePathListener(field, warning))
            panel.add(label, row)
            panel.add(field, row)
            panel.add(warning, row)
        }
        pathRow("shellcheckPath", ShellcheckPathProvider, ShellcheckPathSetter)
        pathRow("shellfmtPath", ShellfmtPathGetter.instance) { DrabeNoSettings.getCurrentState().shellfmtPath = TextUtil.nonEmptyOrNull(it) }
        panel.add(panel.createCheckBox("shfmtShowErrors", { DrabeNoSettings.getCurrentState().shfmtShowErrors }, ShfmtShowErrorsSetter), row)
        panel.add(panel.createCheckBox("shellcheckUseLanguagePack", { DrabeNoSettings.getCurrentState().shellcheckUseLanguagePack },
            ShellcheckLanguagePackSetter), row)
        panel.add(panel.createCheckBox("highlightShellErrors", HighlightShellErrorsSupplier, { DrabeNoSettings.getCurrentState().highlightShellErrors = it }), row)
        panel.add(panel.createCheckBox("navigateToClosest", NavigateToClosestProvider, { DrabeNoSettings.getCurrentState().navigateToClosest = it }), row)
    }

    /** The form differs from the stored settings. */
    override fun isModified(): Boolean = panel?.anyValidatorPasses() == true

    /** The form's values become the settings: the panel's reset actions set each setting from its component. */
    override fun apply() {
        panel?.runResetActions()
    }

    /** The form shows the settings: the panel's apply actions set each component from its setting. */
    override fun reset() {
        panel?.runApplyActions()
    }

}
