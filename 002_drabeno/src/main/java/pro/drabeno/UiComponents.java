package pro.drabeno;

import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ComboBox;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.EnumComboBoxModel;
import com.intellij.ui.RawCommandLineEditor;
import com.intellij.ui.components.JBCheckBox;
import com.intellij.ui.components.JBTextField;
import com.intellij.util.ui.StatusText;
import com.intellij.util.ui.SwingHelper;
import com.intellij.util.ui.UIUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.ComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JTextField;
import javax.swing.event.HyperlinkListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Collection of UI-related helpers and builders based on BoundControls wiring.
 */
public final class UiComponents {

    private static final String clientPropertyKey;

    static {
        // Decodes the obfuscated property key
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 62;
                    break;
                case 1:
                    mask = 56;
                    break;
                case 2:
                    mask = 50;
                    break;
                case 3:
                    mask = 106;
                    break;
                case 4:
                    mask = 76;
                    break;
                case 5:
                    mask = 104;
                    break;
                default:
                    mask = 92;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (57 ^ mask));
            index++;
        } while (index < chars.length);
        clientPropertyKey = new String(chars).intern();
    }

    /**
     * Creates a checkbox bound to BoundControls.
     *
     * @param bindings the bound controls collection
     * @param text the label text
     * @param prop the property getter for the checkbox selection
     * @param apply callback invoked with the selection state
     * @param reset callback handed to the apply action
     * @param action callback executed on user action
     * @return the created JBCheckBox
     */
    public static JBCheckBox createCheckBox(
            BoundControls bindings,
            String text,
            Function0<Boolean> prop,
            Function1<? super Boolean, Unit> apply,
            Function0<Unit> reset,
            Function0<Unit> action) {
        JBCheckBox checkBox = new JBCheckBox(text, prop.invoke());
        bindings.getApplyActions().add(new CheckBoxApplyAction(apply, checkBox, reset));
        bindings.getResetActions().add(new CheckBoxResetAction(prop, checkBox));
        bindings.getModifiedChecks().add(new CheckBoxModifiedCheck(checkBox, prop));
        checkBox.addActionListener(event -> runAction(action, event));
        return checkBox;
    }

    public static JBCheckBox createCheckBoxDefault(
            BoundControls bindings,
            String text,
            Function0 prop,
            Function1 apply,
            Function0 reset,
            Function0 action,
            int mask,
            Object marker) {
        if ((mask & 8) != 0) {
            reset = (Function0) EmptyCallback.INSTANCE;
        }
        if ((mask & 0x10) != 0) {
            action = (Function0) NoOpAction.INSTANCE;
        }
        return createCheckBox(bindings, text, prop, apply, reset, action);
    }

    /**
     * Creates an enum-backed combo box bound to BoundControls with a custom renderer.
     *
     * @param bindings the bound controls collection
     * @param comboBoxModel the enum combo model
     * @param prop the selected value getter
     * @param apply callback invoked with the selected value
     * @return the created ComboBox
     */
    public static <T extends Enum<T> & Described> ComboBox<T> createEnumComboBox(
            BoundControls bindings,
            EnumComboBoxModel<T> comboBoxModel,
            Function0<? extends T> prop,
            Function1<? super T, Unit> apply) {
        ComboBox<T> comboBox = createComboBox(bindings, comboBoxModel, prop, apply);
        comboBox.setRenderer(new DescribedListCellRenderer<>());
        return comboBox;
    }

    /**
     * Creates a generic combo box bound to BoundControls.
     *
     * @param bindings the bound controls collection
     * @param comboBoxModel the combo model
     * @param prop the selected value getter
     * @param apply callback invoked with the selected value
     * @return the created ComboBox
     */
    public static <T> ComboBox<T> createComboBox(
            BoundControls bindings,
            ComboBoxModel<T> comboBoxModel,
            Function0<? extends T> prop,
            Function1<? super T, Unit> apply) {
        ComboBox<T> comboBox = new ComboBox<>(comboBoxModel);
        bindings.getApplyActions().add(new ComboBoxApplyAction(apply, comboBox));
        bindings.getResetActions().add(new ComboBoxResetAction(prop, comboBox));
        bindings.getModifiedChecks().add(new ComboBoxModifiedCheck(comboBox, prop));
        return comboBox;
    }

    /**
     * Creates a text field with a file browse button bound to BoundControls.
     *
     * @param bindings the bound controls collection
     * @param project project reference used for browsing
     * @param text the browse dialog title
     * @param emptyText placeholder text to show when empty
     * @param prop the file path getter
     * @param apply callback invoked with the file path
     * @return the created TextFieldWithBrowseButton
     */
    public static TextFieldWithBrowseButton createBrowseField(
            BoundControls bindings,
            Project project,
            String text,
            String emptyText,
            Function0<String> prop,
            Function1<? super String, Unit> apply) {
        TextFieldWithBrowseButton textFieldWithBrowseButton = new TextFieldWithBrowseButton();

        textFieldWithBrowseButton.addBrowseFolderListener(
                text,
                "",
                project,
                FileChooserDescriptorFactory.createSingleFileDescriptor()
        );
        if (emptyText.length() > 0) {
            JTextField textField = textFieldWithBrowseButton.getTextField();
            JBTextField jbTextField = textField instanceof JBTextField ? (JBTextField) textField : null;

            StatusText emptyTextStatus = jbTextField != null ? jbTextField.getEmptyText() : null;

            if (emptyTextStatus != null) {
                emptyTextStatus.setText(emptyText);
            }
        }

        bindings.getApplyActions().add(new BrowseFieldApplyAction(apply, textFieldWithBrowseButton));
        bindings.getResetActions().add(new BrowseFieldResetAction(prop, textFieldWithBrowseButton));
        bindings.getModifiedChecks().add(new BrowseFieldModifiedCheck(textFieldWithBrowseButton, prop));

        return textFieldWithBrowseButton;
    }

    /**
     * Creates a command line editor bound to BoundControls.
     *
     * @param bindings the bound controls collection
     * @param emptyText placeholder text for the editor
     * @param prop the command string getter
     * @param apply callback invoked with the command string
     * @param action callback handed to the apply action
     * @return the created RawCommandLineEditor
     */
    public static RawCommandLineEditor createCommandLineEditor(
            BoundControls bindings,
            String emptyText,
            Function0<String> prop,
            Function1<? super String, Unit> apply,
            Function0<Unit> action) {
        RawCommandLineEditor editor = new RawCommandLineEditor();

        editor.getEditorField().setMonospaced(false);
        if (emptyText.length() > 0) {
            editor.getEditorField().getEmptyText().setText(emptyText);
        }

        bindings.getApplyActions().add(new CommandLineApplyAction(apply, editor, action));
        bindings.getResetActions().add(new CommandLineResetAction(prop, editor));
        bindings.getModifiedChecks().add(new CommandLineModifiedCheck(editor, prop));
        return editor;
    }

    public static RawCommandLineEditor createCommandLineEditorDefault(
            BoundControls bindings,
            String emptyText,
            Function0 prop,
            Function1 apply,
            Function0 action,
            int mask,
            Object marker) {
        if ((mask & 8) != 0) {
            action = (Function0) NoOpAction2.INSTANCE;
        }
        return createCommandLineEditor(bindings, emptyText, prop, apply, action);
    }

    /**
     * Creates a JEditorPane configured for HTML content.
     *
     * @param content the HTML content
     * @param modifier optional font
     * @param foregroundColor optional foreground color
     * @param backgroundColor optional background color
     * @param selectionQuirksMode flag passed on to the HTML viewer factory
     * @param hyperlinkListener listener for hyperlink activation, may be null
     * @return the created JEditorPane
     */
    public static JEditorPane createHtmlViewer(
            String content,
            Font modifier,
            Color foregroundColor,
            Color backgroundColor,
            boolean selectionQuirksMode,
            HyperlinkListener hyperlinkListener) {
        JEditorPane html = SwingHelper.createHtmlViewer(selectionQuirksMode, modifier, foregroundColor, backgroundColor);

        html.setText(content);
        html.setBorder(null);
        html.setDisabledTextColor(UIUtil.getLabelDisabledForeground());
        if (hyperlinkListener != null) {
            html.addHyperlinkListener(hyperlinkListener);
        }
        return html;
    }

    public static JEditorPane createHtmlViewerDefault(
            String content,
            Font modifier,
            Color foregroundColor,
            Color backgroundColor,
            boolean selectionQuirksMode,
            HyperlinkListener hyperlinkListener,
            int mask,
            Object marker) {
        if ((mask & 1) != 0) {
            content = "";
        }
        if ((mask & 2) != 0) {
            modifier = null;
        }
        if ((mask & 4) != 0) {
            foregroundColor = null;
        }
        if ((mask & 8) != 0) {
            backgroundColor = null;
        }
        if ((mask & 0x10) != 0) {
            selectionQuirksMode = false;
        }
        if ((mask & 0x20) != 0) {
            hyperlinkListener = (HyperlinkListener) BrowserHyperlinkListener.INSTANCE;
        }
        return createHtmlViewer(content, modifier, foregroundColor, backgroundColor, selectionQuirksMode,
                hyperlinkListener);
    }

    /**
     * Sets the component's client property to the given value.
     *
     * @param name the property value
     */
    public static void setClientProperty(JComponent component, String name) {
        component.putClientProperty(clientPropertyKey, name);
    }

    public static JEditorPane createHtmlViewerDefault(
            String content,
            Font modifier,
            Color foregroundColor,
            Color backgroundColor,
            boolean selectionQuirksMode) {
        return createHtmlViewerDefault(
                content,
                modifier,
                foregroundColor,
                backgroundColor,
                selectionQuirksMode,
                null,
                32,
                null
        );
    }

    public static JEditorPane createHtmlViewerDefault(
            String content,
            Font modifier,
            Color foregroundColor,
            Color backgroundColor) {
        return createHtmlViewerDefault(
                content,
                modifier,
                foregroundColor,
                backgroundColor,
                false,
                null,
                48,
                null
        );
    }

    public static JEditorPane createHtmlViewerDefault(
            String content,
            Font modifier,
            Color foregroundColor) {
        return createHtmlViewerDefault(
                content,
                modifier,
                foregroundColor,
                null,
                false,
                null,
                56,
                null
        );
    }

    public static JEditorPane createHtmlViewerDefault(
            String content,
            Font modifier) {
        return createHtmlViewerDefault(
                content,
                modifier,
                null,
                null,
                false,
                null,
                60,
                null
        );
    }

    public static JEditorPane createHtmlViewerDefault(String content) {
        return createHtmlViewerDefault(
                content,
                null,
                null,
                null,
                false,
                null,
                62,
                null
        );
    }

    public static JEditorPane createEmptyHtmlViewer() {
        return createHtmlViewerDefault(
                null,
                null,
                null,
                null,
                false,
                null,
                63,
                null
        );
    }

    private static void runAction(Function0<Unit> action, ActionEvent ignored) {
        action.invoke();
    }
}
