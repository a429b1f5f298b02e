/*
 * Edits the settings of a shell run configuration. The factory passed to the superclass builds a
 * fresh ShellRunSettings for the given configuration. A single panel, created once in the
 * constructor, displays and edits the wrapped settings.
 */
package pro.drabeno.shell;

import com.intellij.openapi.options.SettingsEditor;

import javax.swing.JComponent;

import pro.drabeno.shell.runConfig.BashProRunConfiguration;

public final class ShellRunConfigEditor extends SettingsEditor<ShellRunSettings> {
    private final ShellRunConfigPanel editor;

    public ShellRunConfigEditor(BashProRunConfiguration project) {
        super(() -> {
            return createSettings(project);
        });
        this.editor = new ShellRunConfigPanel();
    }

    protected JComponent createEditor() {
        return this.editor.getComponent();
    }

    @Override
    protected void resetEditorFrom(ShellRunSettings s) {
        // Copies stored settings into the panel; applyEditorTo does the reverse, so edits reach
        // the settings only on apply.
        this.editor.setSettings(s.getSettings());
    }

    @Override
    protected void applyEditorTo(ShellRunSettings s) {
        s.setSettings(this.editor.getSettings());
    }

    private static final ShellRunSettings createSettings(BashProRunConfiguration project) {
        return new ShellRunSettings(project);
    }
}
