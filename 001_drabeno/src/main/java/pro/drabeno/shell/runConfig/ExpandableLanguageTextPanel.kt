/*
 * Wraps a LanguageTextField for a Bash language in a panel that can switch to a larger expanded
 * editor, while text is read and written through one accessor. The inline field is built first,
 * made monospaced with spell checking turned off, and sized. PopupEditorSupport then takes that
 * field to manage expansion. Text calls go to the inline field or, while expanded, to the expanded
 * field, which outside code must hand in through setExpandedField.
 */
package pro.drabeno.shell.runConfig

import com.intellij.execution.ui.CommonParameterFragments
import com.intellij.openapi.editor.SpellCheckingEditorCustomizationProvider
import com.intellij.openapi.editor.ex.EditorEx
import com.intellij.openapi.project.Project
import com.intellij.ui.EditorCustomization
import com.intellij.ui.EditorTextField
import com.intellij.ui.Expandable
import com.intellij.ui.ExpandableEditorSupport
import com.intellij.ui.LanguageTextField
import com.intellij.ui.TextAccessor
import com.intellij.util.ui.JBUI
import java.awt.BorderLayout
import java.awt.Dimension
import javax.swing.JPanel
import kotlin.math.max
import pro.drabeno.BashLanguageBase
import pro.drabeno.BashLanguages

class ExpandableLanguageTextPanel @JvmOverloads constructor(
        project: Project,
        ariaLabel: String,
        private val language: BashLanguageBase = BashLanguages.DEFAULT
) : JPanel(BorderLayout()), Expandable, TextAccessor {

    private val textField: LanguageTextField = LanguageTextField(language, project, "", true).apply {
        accessibleContext.accessibleName = ariaLabel
        setPlaceholder(ariaLabel)
        applyEditorCustomization()
        this@ExpandableLanguageTextPanel.add(this, LAYOUT_CONSTRAINT.ifEmpty { null }) // the constraint is an emptied string: none is the layout's default place
        // Width is fixed at PREFERRED_WIDTH, and height is the larger of the scaled
        // MIN_SCALED_HEIGHT and the field's own minimum: at scale 2 with a 24-pixel field minimum,
        // max(60, 24) gives 60.
        minimumSize = Dimension(PREFERRED_WIDTH, max(JBUI.scale(MIN_SCALED_HEIGHT).toDouble(), minimumSize.height.toDouble()).toInt())
        setPreferredWidth(PREFERRED_WIDTH)
    }

    /**
     * Declared after textField because Kotlin initialises properties in declaration order, and
     * this needs the already built field.
     */
    private val expandableSupport: ExpandableEditorSupport = PopupEditorSupport(this, project, textField)
    /**
     * Must be set through setExpandedField before the support reports expanded, or currentField
     * throws on the uninitialised property.
     */
    private lateinit var expandedField: LanguageTextField

    private fun LanguageTextField.applyEditorCustomization() {
        CommonParameterFragments.setMonospaced(this)

        // When the provider gives no disabled customization, no settings provider is added.
        SpellCheckingEditorCustomizationProvider.getInstance()
                .disabledCustomization
                ?.let { customization ->
            addSettingsProvider { customizeEditor(customization, it) }
        }
    }

    private fun currentField(): EditorTextField =
            if (expandableSupport.isExpanded) expandedField else textField

    override fun getText(): String =
            currentField().text
    /**
     * A null argument clears the field to empty text.
     */
    override fun setText(s: String?) =
            currentField().setText(s ?: "")
    override fun expand() =
            expandableSupport.expand()
    override fun collapse() =
            expandableSupport.collapse()
    override fun isExpanded(): Boolean =
            expandableSupport.isExpanded

    companion object {
        private const val PREFERRED_WIDTH = 400
        private const val MIN_SCALED_HEIGHT = 30
        private const val LAYOUT_CONSTRAINT = ""
        private fun customizeEditor(customization: EditorCustomization, editor: EditorEx) {
            customization.customize(editor)
        }

        @JvmStatic
        fun getLanguage(panel: ExpandableLanguageTextPanel): BashLanguageBase = panel.language

        @JvmStatic
        fun setupField(panel: ExpandableLanguageTextPanel, field: LanguageTextField) = with(panel) { field.applyEditorCustomization() }

        @JvmStatic
        fun setExpandedField(panel: ExpandableLanguageTextPanel, field: LanguageTextField) {
            panel.expandedField = field
        }
    }
}
