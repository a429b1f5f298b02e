/*
 * Settings editor for a shell run configuration that hands all UI work to one BashRunConfigPanel,
 * built from the project.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;

import javax.swing.JComponent;

public final class BashProRunConfigEditor extends SettingsEditor<ShellRunConfiguration> {

    /**
     * Created once and returned as the editor component, so reset and apply act on the same panel
     * the user sees.
     */
    private final BashRunConfigPanel editor;

    public BashProRunConfigEditor(Project project) {
        editor = new BashRunConfigPanel(project);
    }

    protected JComponent createEditor() {
        return editor;
    }

    @Override
    protected void resetEditorFrom(ShellRunConfiguration configuration) {
        this.editor.reset(configuration);
    }

    @Override
    protected void applyEditorTo(ShellRunConfiguration configuration) {
        this.editor.applyTo(configuration);
    }
}
