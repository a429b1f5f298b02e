package pro.drabeno.shell.runConfig;

import com.intellij.openapi.options.SettingsEditor;

import javax.swing.JComponent;

public final class BashProRunConfigEditor extends SettingsEditor<BashProRunConfiguration> {

    private final BashProRunConfigPanel editor = new BashProRunConfigPanel();

    protected JComponent createEditor() {
        return editor;
    }

    @Override
    protected void resetEditorFrom(BashProRunConfiguration configuration) {
        this.editor.resetFrom(configuration);
    }

    @Override
    protected void applyEditorTo(BashProRunConfiguration configuration) {
        this.editor.applyTo(configuration);
    }
}
