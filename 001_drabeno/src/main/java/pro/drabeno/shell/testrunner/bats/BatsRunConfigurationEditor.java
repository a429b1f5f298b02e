/*
 * Settings editor for a Bats run configuration that hands display, reset and apply to one
 * parameters panel created with the editor.
 */
package pro.drabeno.shell.testrunner.bats;

import com.intellij.openapi.options.SettingsEditor;

import javax.swing.JComponent;

public final class BatsRunConfigurationEditor extends SettingsEditor<BatsRunConfiguration> {

    private final BatsCommonParametersPanel parametersPanel = new BatsCommonParametersPanel();

    @Override
    protected JComponent createEditor() {
        // The same panel instance is returned each time, so reset and apply act on the component
        // being shown.
        return parametersPanel;
    }

    @Override
    protected void resetEditorFrom(BatsRunConfiguration runConfiguration) {
        parametersPanel.reset(runConfiguration);
    }

    @Override
    protected void applyEditorTo(BatsRunConfiguration runConfiguration) {
        parametersPanel.applyTo(runConfiguration);
    }
}
