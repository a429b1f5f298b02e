// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.ui;

import com.intellij.execution.CommonProgramRunConfigurationParameters;
import com.intellij.execution.configuration.EnvironmentVariablesComponent;
import com.intellij.openapi.ui.LabeledComponent;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.ui.PanelWithAnchor;
import com.intellij.ui.RawCommandLineEditor;
import com.intellij.ui.TextAccessor;
import com.intellij.ui.components.fields.ExtendableTextField;
import com.intellij.util.ui.UIUtil;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The panel of a run configuration's common settings: program parameters, working directory and environment
 * variables. Subclasses add their own components in addComponents and read and write theirs in reset and applyTo.
 */
public class CommonProgramParametersPanel extends JPanel implements PanelWithAnchor {
    protected LabeledComponent<RawCommandLineEditor> myProgramParametersComponent;
    protected LabeledComponent<JComponent> myWorkingDirectoryComponent;
    protected TextFieldWithBrowseButton myWorkingDirectoryField;
    protected EnvironmentVariablesComponent myEnvVariablesComponent;
    protected JComponent myAnchor;

    protected CommonProgramParametersPanel(boolean initNow) {
        if (initNow) init();
    }

    protected void init() {
        myProgramParametersComponent = LabeledComponent.create(new RawCommandLineEditor(), "Program arguments:", null);
        myWorkingDirectoryField = new TextFieldWithBrowseButton();
        myWorkingDirectoryComponent = LabeledComponent.create(myWorkingDirectoryField, "Working directory:", null);
        myEnvVariablesComponent = new EnvironmentVariablesComponent();
        addComponents();
        if (isMacroSupportEnabled()) initMacroSupport();
        setupAnchor();
    }

    /**
     * The components are added to the panel's default FlowLayout in this stub, so they sit side by
     * side, unlike the IntelliJ panel, which stacks them with a vertical flow layout.
     */
    protected void addComponents() {
        add(myProgramParametersComponent);
        add(myWorkingDirectoryComponent);
        add(myEnvVariablesComponent);
    }

    protected boolean isMacroSupportEnabled() {
        return false;
    }

    protected void initMacroSupport() {
        addMacroSupport(myProgramParametersComponent.getComponent().getTextField());
        addMacroSupport((ExtendableTextField) myWorkingDirectoryField.getTextField());
    }

    /** Lets the field take macros; the host here expands none. */
    protected void addMacroSupport(ExtendableTextField textField) {
    }

    protected void setupAnchor() {
        myAnchor = UIUtil.mergeComponentsWithAnchor(List.of(myProgramParametersComponent, myWorkingDirectoryComponent, myEnvVariablesComponent));
    }

    public void setProgramParametersLabel(String text) {
        myProgramParametersComponent.setText(text);
    }

    protected String fromTextField(TextAccessor textAccessor, CommonProgramRunConfigurationParameters configuration) {
        String text = textAccessor.getText();
        return text == null || text.isEmpty() ? null : text;
    }

    public void applyTo(CommonProgramRunConfigurationParameters configuration) {
        configuration.setProgramParameters(fromTextField(myProgramParametersComponent.getComponent(), configuration));
        String directory = myWorkingDirectoryField.getText();
        configuration.setWorkingDirectory(directory.isEmpty() ? null : directory);
        configuration.setEnvs(myEnvVariablesComponent.getEnvs());
        configuration.setPassParentEnvs(myEnvVariablesComponent.isPassParentEnvs());
    }

    public void reset(CommonProgramRunConfigurationParameters configuration) {
        myProgramParametersComponent.getComponent().setText(configuration.getProgramParameters() == null ? "" : configuration.getProgramParameters());
        myWorkingDirectoryField.setText(configuration.getWorkingDirectory() == null ? "" : configuration.getWorkingDirectory());
        myEnvVariablesComponent.setEnvs(configuration.getEnvs());
        myEnvVariablesComponent.setPassParentEnvs(configuration.isPassParentEnvs());
    }

    @Override
    public JComponent getAnchor() {
        return myAnchor;
    }

    @Override
    public void setAnchor(JComponent anchor) {
        myAnchor = anchor;
    }
}
