/*
 * Builds IntelliJ Swing controls and binds each one to a CallbackPanel through getter and setter
 * lambdas. Each binding function registers three closures on the panel: a resetActions entry
 * writes the control's value through set, a validators entry reports whether get() differs from
 * the control, and an applyActions entry loads get() into the control. createEnumComboBox reuses
 * createComboBox, and the file also provides an HTML pane builder and a client-tag setter.
 */
package pro.drabeno

import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.ComboBox
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.ui.BrowserHyperlinkListener
import com.intellij.ui.EnumComboBoxModel
import com.intellij.ui.RawCommandLineEditor
import com.intellij.ui.components.JBCheckBox
import com.intellij.ui.components.JBTextField
import com.intellij.util.ui.SwingHelper
import com.intellij.util.ui.UIUtil
import java.awt.Color
import java.awt.Font
import javax.swing.ComboBoxModel
import javax.swing.JComponent
import javax.swing.JEditorPane
import javax.swing.event.HyperlinkListener

fun CallbackPanel.createCheckBox(
    text: String,
    get: () -> Boolean,
    set: (Boolean) -> Unit,
    callback: () -> Unit = {},
    onChange: () -> Unit = {},
): JBCheckBox {
    // The initial tick is read from get() once, at creation. onChange fires on every user click,
    // separately from the three registered closures.
    return JBCheckBox(text, get()).also { checkBox ->
        resetActions += { set(checkBox.isSelected); callback() }
        // True when the stored value and the box disagree, for example get() returns false while
        // the box is ticked.
        validators += { get() != checkBox.isSelected }
        applyActions += { checkBox.isSelected = get() }

        checkBox.addActionListener { onChange() }
    }
}

fun <T> CallbackPanel.createComboBox(
    comboBoxModel: ComboBoxModel<T>,
    get: () -> T,
    set: (T) -> Unit
): ComboBox<T> {
    return ComboBox(comboBoxModel).also { comboBox ->
        resetActions += { set(comboBox.selectedItem as T) }
        // Uses equals, so an equal but distinct item counts as unchanged.
        validators += { get() != comboBox.selectedItem }
        applyActions += { comboBox.selectedItem = get() }
    }
}

fun <T> CallbackPanel.createEnumComboBox(
    model: EnumComboBoxModel<T>,
    get: () -> T,
    set: (T) -> Unit
): ComboBox<T> where T : Enum<T>, T : ShellNamed {
    return createComboBox(model, get, set).apply {
        // Keeps the same three bindings and only swaps in an enum-aware renderer.
        renderer = EnumCellRenderer()
    }
}

fun CallbackPanel.createFileChooser(
    project: Project,
    title: String,
    emptyText: String,
    get: () -> String,
    set: (String) -> Unit
): TextFieldWithBrowseButton {
    return TextFieldWithBrowseButton().also { component ->
        val descriptor = FileChooserDescriptorFactory.createSingleFileDescriptor()

        // The browse button opens a single-file chooser with an empty description.
        component.addBrowseFolderListener(title, "", project, descriptor)

        // An empty hint is skipped. The safe cast also skips it when the text field is not a
        // JBTextField.
        if (emptyText.isNotEmpty()) {
            (component.textField as? JBTextField)?.emptyText?.text = emptyText
        }

        resetActions += { set(component.text) }
        validators += { get() != component.text }
        applyActions += { component.text = get() }
    }
}

fun CallbackPanel.createCommandLineEditor(
    emptyText: String,
    get: () -> String,
    set: (String) -> Unit,
    callback: () -> Unit = {}
): RawCommandLineEditor {
    return RawCommandLineEditor().also { component ->
        component.editorField.isMonospaced = false

        if (emptyText.isNotEmpty()) {
            component.editorField.emptyText.text = emptyText
        }

        resetActions += { set(component.text); callback() }
        validators += { get() != component.text }
        applyActions += { component.text = get() }
    }
}

@JvmOverloads
fun createHtmlPane(
    text: String = "",
    font: Font? = null,
    foreground: Color? = null,
    background: Color? = null,
    caret: Boolean = false,
    hyperlinkListener: HyperlinkListener? = BrowserHyperlinkListener.INSTANCE
): JEditorPane {
    return SwingHelper.createHtmlViewer(caret, font, foreground, background).apply {
        setText(text)
        border = null
        disabledTextColor = UIUtil.getLabelDisabledForeground()
        // With a null listener, links get no handler. The default listener opens them in the
        // browser.
        hyperlinkListener?.let(::addHyperlinkListener)
    }
}

/**
 * Uses one fixed key, so a later call replaces the component's earlier tag.
 */
fun JComponent.setClientTag(value: String) {
    putClientProperty(clientPropertyKey, value)
}

private const val clientPropertyKey = ""
