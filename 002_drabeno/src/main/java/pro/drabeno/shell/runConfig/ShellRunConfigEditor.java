/*
 * Settings editor for shell run configurations that delegates all UI to one ShellConfigForm. The
 * form serves as the editor component, reset copies configuration values into it, and apply writes
 * them back.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.openapi.options.SettingsEditor;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;

public final class ShellRunConfigEditor extends SettingsEditor<ShellRunConfiguration> {

    /**
     * Created together with the editor, so the same form instance serves every reset and apply
     * cycle.
     */
    private final ShellConfigForm form = new ShellConfigForm();

    @Override
    protected @NotNull JComponent createEditor() {
        return (JComponent) form;
    }

    @Override
    protected void resetEditorFrom(@NotNull ShellRunConfiguration s) {
        form.reset(s);
    }

    @Override
    protected void applyEditorTo(@NotNull ShellRunConfiguration s) {
        form.apply(s);
    }
}
