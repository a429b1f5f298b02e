/*
 * Builds the page's editors by reflection and keeps them in step with a CodeStyleSettings. The
 * constructor turns each public instance field of ShellCodeStyleSettings into an editor, and gives
 * each editor a row below the indent-size row. resetImpl copies the settings into the editors,
 * apply writes them back, and isModified compares the editors' text with the settings. All three
 * walk the same editors map and reach the indent options through indentOptions.
 */
package pro.drabeno.shell;

import com.intellij.application.options.CodeStyleAbstractPanel;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The form of the shell's code-style page: the indent size of the language's indent options, and for each option of
 * {@link ShellCodeStyleSettings} a check box (a switch) or a field (a number). Each is named by its setting, as the
 * page's texts are hidden.
 */
final class ShellCodeStylePanel extends CodeStyleAbstractPanel {
    private final ShellCodeStyleConfigurable configurable;
    private final JPanel panel = new JPanel(new GridBagLayout());
    private final JTextField indentSize = new JTextField(4);
    /**
     * A LinkedHashMap, so the three passes over the settings visit the fields in the order their
     * rows were added.
     */
    private final Map<Field, JComponent> editors = new LinkedHashMap<>();

    ShellCodeStylePanel(ShellCodeStyleConfigurable configurable, CodeStyleSettings settings) {
        super(settings);
        this.configurable = configurable;
        row("INDENT_SIZE", indentSize);
        // getFields returns only public fields, inherited ones included; static ones are skipped
        // because they hold no per-settings value.
        for (Field field : ShellCodeStyleSettings.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            // Any field that is not boolean gets a text field, and apply writes it with setInt, so
            // such a field must be an int.
            JComponent editor = field.getType() == boolean.class ? new JCheckBox(field.getName()) : new JTextField(4);
            editors.put(field, editor);
            row(field.getName(), editor);
        }
    }

    private void row(String name, JComponent editor) {
        GridBagConstraints at = new GridBagConstraints();
        // The component count only grows, so rows stay in order. A text row adds a label and a
        // field, so after INDENT_SIZE at gridy 0 the next row takes gridy 2.
        at.gridy = panel.getComponentCount();
        at.anchor = GridBagConstraints.WEST;
        // Only a text field needs a separate label, which goes in column 0 with the field in
        // column 1; a check box shows its own name.
        if (editor instanceof JTextField) {
            JLabel label = new JLabel(name);
            label.setLabelFor(editor);
            panel.add(label, at);
            at.gridx = 1;
        }
        panel.add(editor, at);
    }

    @Override
    public JComponent getPanel() {
        return panel;
    }

    private CommonCodeStyleSettings.IndentOptions indentOptions(CodeStyleSettings settings) {
        return settings.getCommonSettings(ShellCodeStyleConfigurable.getLanguage(configurable).getLanguage()).getIndentOptions();
    }

    @Override
    protected void resetImpl(CodeStyleSettings settings) {
        indentSize.setText(String.valueOf(indentOptions(settings).INDENT_SIZE));
        ShellCodeStyleSettings shell = settings.getCustomSettings(ShellCodeStyleSettings.class);
        try {
            for (Map.Entry<Field, JComponent> entry : editors.entrySet()) {
                Object value = entry.getKey().get(shell);
                // A boolean field comes back boxed, so the cast to Boolean unboxes it.
                if (entry.getValue() instanceof JCheckBox box) box.setSelected((Boolean) value);
                else ((JTextField) entry.getValue()).setText(String.valueOf(value));
            }
        } catch (IllegalAccessException e) {
            // The checked reflection exception is rethrown unchecked, since this override declares
            // none.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void apply(CodeStyleSettings settings) {
        CommonCodeStyleSettings.IndentOptions indent = indentOptions(settings);
        // If the text is not an integer, the old value stays: with "4x" typed and INDENT_SIZE 4,
        // it remains 4.
        indent.INDENT_SIZE = number(indentSize, indent.INDENT_SIZE);
        ShellCodeStyleSettings shell = settings.getCustomSettings(ShellCodeStyleSettings.class);
        try {
            for (Map.Entry<Field, JComponent> entry : editors.entrySet()) {
                if (entry.getValue() instanceof JCheckBox box) entry.getKey().setBoolean(shell, box.isSelected());
                else entry.getKey().setInt(shell, number((JTextField) entry.getValue(), entry.getKey().getInt(shell)));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isModified(CodeStyleSettings settings) {
        // The comparison is on text: a field showing " 8 " trims to "8" and matches INDENT_SIZE 8.
        if (!indentSize.getText().trim().equals(String.valueOf(indentOptions(settings).INDENT_SIZE))) return true;
        ShellCodeStyleSettings shell = settings.getCustomSettings(ShellCodeStyleSettings.class);
        try {
            for (Map.Entry<Field, JComponent> entry : editors.entrySet()) {
                // A check box is compared as "true" or "false", the same form String.valueOf gives
                // the boxed field value.
                String shown = entry.getValue() instanceof JCheckBox box ? String.valueOf(box.isSelected())
                        : ((JTextField) entry.getValue()).getText().trim();
                if (!shown.equals(String.valueOf(entry.getKey().get(shell)))) return true;
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return false;
    }

    /** The field's number; a field that holds none leaves the setting as it was. */
    private static int number(JTextField field, int old) {
        try {
            return Integer.parseInt(field.getText().trim());
        } catch (NumberFormatException e) {
            return old;
        }
    }
}
