/*
 * Builds and drives the settings form for a shell-script run configuration, on top of the IntelliJ
 * Platform's common program parameters panel. addComponents creates every row once, reset copies a
 * ShellRunConfiguration into the rows, and applyTo copies the rows back. Both reset and applyTo
 * finish with updateVisibility, which shows or hides rows and fills hint texts from a command
 * preview built by the configuration. Screen order comes from the add calls, and label alignment
 * comes from the anchors list that setupAnchor merges. All labels and messages are looked up
 * through decryptString, whose table the static initializer fills before any instance exists.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.application.options.ModuleDescriptionsComboBox;
import com.intellij.execution.CommonProgramRunConfigurationParameters;
import com.intellij.execution.InputRedirectAware;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.execution.ui.CommonProgramParametersPanel;
import com.intellij.execution.ui.MacroComboBoxWithBrowseButton;
import com.intellij.execution.ui.ProgramInputRedirectPanel;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ComboBox;
import com.intellij.openapi.ui.LabeledComponent;
import com.intellij.openapi.util.SystemInfoRt;
import com.intellij.ui.EnumComboBoxModel;
import com.intellij.ui.JBColor;
import com.intellij.ui.PanelWithAnchor;
import com.intellij.ui.RawCommandLineEditor;
import com.intellij.ui.SimpleListCellRenderer;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBLabel;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.components.fields.ExpandableTextField;
import com.intellij.ui.components.fields.ExtendableTextField;
import com.intellij.ui.components.panels.VerticalLayout;
import com.intellij.util.PathUtilRt;
import com.intellij.util.ui.ComponentWithEmptyText;
import com.intellij.util.ui.EDT;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StatusText;
import com.intellij.util.ui.UIUtil;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JTextField;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import pro.drabeno.DrabeNoSettings;
import pro.drabeno.DescriptionCellRenderer;
import pro.drabeno.ModuleRunConfiguration;
import pro.drabeno.ProductInfo;
import pro.drabeno.ShellCommand;
import pro.drabeno.TargetRunConfiguration;
import pro.drabeno.UiComponents;
import pro.drabeno.shell.InterpreterMode;
import pro.drabeno.MessageBundle;

/**
 * Holds one labeled row per setting. Rows for features the platform does not support stay null,
 * and every method that edits a configuration casts it to ShellRunConfiguration.
 */
public final class BashRunConfigPanel extends CommonProgramParametersPanel {
    private final Project project;
    /**
     * Every labeled row that should share one label column. It is filled in addComponents and read
     * by setupAnchor, so it is null until the components are built.
     */
    private List<PanelWithAnchor> anchors;

    private LabeledComponent<ComboBox<ScriptSourceType>> typeComponent;
    private LabeledComponent<MacroComboBoxWithBrowseButton> scriptPathComponent;
    private LabeledComponent<ScriptArgumentsField> argumentsComponent;

    private LabeledComponent<ComboBox<InterpreterType>> interpreterComponent;
    /**
     * Despite its name, this row edits the interpreter path: reset fills it from
     * getInterpreterPath and applyTo writes it with setInterpreterPath. It is shown only while the
     * custom interpreter is selected.
     */
    private LabeledComponent<MacroComboBoxWithBrowseButton> workingDirectoryComponent;
    /**
     * Edits the value passed to setEnvironmentVariables, and is shown under the same
     * custom-interpreter rule as the interpreter path row.
     */
    private LabeledComponent<RawCommandLineEditor> environmentComponent;
    /**
     * Stays null when InterpreterMode.Companion.isSupported() is false, and so does
     * inputHintComponent; every later use checks for null first.
     */
    private LabeledComponent<ComboBox<InterpreterMode>> inputModeComponent;
    private LabeledComponent<JBLabel> inputHintComponent;

    private JBLabel hintLabel;
    private ProgramInputRedirectPanel inputRedirectPanel;
    private LabeledComponent<ModuleDescriptionsComboBox> moduleComponent;
    private JEditorPane noticePane;

    /**
     * Set through setModified. While it is true, updateVisibility hides the interpreter, hint,
     * input-mode and input-redirect rows.
     */
    private boolean modified = false;

    /**
     * Table of encoded entries with 34 slots, filled once by the static initializer.
     */
    private static final String[] decryptedStrings;
    /**
     * Same size as decryptedStrings; slot i holds the decoded text of entry i after its first
     * lookup and stays null before that.
     */
    private static final String[] decryptedCache;

    public BashRunConfigPanel(Project project) {
        // Passing false keeps the base constructor from building the components, so init() runs
        // below only after project is assigned, which addComponents needs for the file choosers
        // and the module list.
        super(false);

        this.project = project;

        // Rows stack top to bottom in the order addComponents adds them, with a 4 pixel gap
        // between them.
        setLayout(new VerticalLayout(4));

        init();
    }

    @Override
    protected boolean isMacroSupportEnabled() {
        // Enables macro expansion in the base class fields; initMacroSupport extends it to the
        // input redirect field.
        return true;
    }

    @Override
    protected void initMacroSupport() {
        super.initMacroSupport();

        // inputRedirectPanel is created in addComponents, so this must run after it. The cast
        // requires the panel's text field to be an ExtendableTextField.
        addMacroSupport((ExtendableTextField) inputRedirectPanel.getComponent().getTextField());
    }

    @Override
    protected void addComponents() {
        // Recreated on each call, so the anchors reflect only the rows built by this pass.
        anchors = new ArrayList<>();

        // The override notice and its hide link appear only when run-target overrides are
        // available and the user has not hidden them in the plugin settings.
        if (RunTargetOverrides.INSTANCE.isAvailable() &&
            !DrabeNoSettings.Companion.getInstance().hideOverrideRunTargets)
        {
            // Collects both override rows so the hide link can hide them together.
            List<JComponent> overrideComps = new ArrayList<>();

            // This default text is passed as the argument of the notice message below.
            String defaultOverrideText = MessageBundle.messageDefault(decryptString(6330, -1116), null, 2, null);
            LabeledComponent<JEditorPane> overrideText = LabeledComponent.create(
                UiComponents.createHtmlPane(MessageBundle.message(decryptString(6331, -13794), defaultOverrideText), null, null, null, false, null, 62, null),
                "",
                decryptString(6316, 5323));
            this.add(overrideText);
            anchors.add(overrideText);
            overrideComps.add(overrideText);

            LabeledComponent<ActionLink> hideOverrideText = LabeledComponent.create(
                new ActionLink(MessageBundle.messageDefault(decryptString(6335, -12336), null, 2, null), null),
                "",
                decryptString(6321, -8784));
            // A click stores the choice in the settings, so later panels skip these rows, and
            // hides both rows of this panel. The list already holds both rows when a click can
            // happen, because the link is added to it right after the listener is attached.
            hideOverrideText.getComponent().addActionListener(event -> {
                DrabeNoSettings.Companion.getInstance().hideOverrideRunTargets = true;

                for (JComponent comp : overrideComps) {
                    comp.setVisible(false);
                }
            });
            this.add(hideOverrideText);
            anchors.add(hideOverrideText);
            overrideComps.add(hideOverrideText);
        }

        // Relabels the base class program parameters field.
        setProgramParametersLabel(MessageBundle.messageDefault(decryptString(6325, 26175), null, 2, null));

        typeComponent = LabeledComponent.create(
                new ComboBox<>(new EnumComboBoxModel<>(ScriptSourceType.class)),
                MessageBundle.messageDefault(decryptString(6315, 30838), null, 2, null),
                decryptString(6321, -8784)
        );
        typeComponent.setToolTipText(MessageBundle.messageDefault(decryptString(6332, -20821), null, 2, null));
        // Adapts the shared renderer function to the three-argument form that
        // SimpleListCellRenderer.create expects: the label, the enum value and the row index.
        Function3 typeRenderer = (Function3) ScriptSourceTypeRenderer.INSTANCE;
        typeComponent.getComponent().setRenderer(SimpleListCellRenderer.create((label, value, index) -> typeRenderer.invoke(label, value, index)));
        anchors.add(typeComponent);

        // File-only chooser: the descriptor accepts files and rejects folders, jar contents and
        // multiple selection.
        scriptPathComponent = LabeledComponent.create(
                new MacroComboBoxWithBrowseButton(
                        new FileChooserDescriptor(true, false, false, false, false, false),
                        project
                ),
                "",
                decryptString(6321, -8784)
        );
        // The empty-text placeholder is set only when the combo's editor component supports one;
        // otherwise the field has no placeholder.
        StatusText scriptEmptyText = scriptPathComponent.getComponent().getEditor().getEditorComponent() instanceof ComponentWithEmptyText
                ? ((ComponentWithEmptyText) scriptPathComponent.getComponent().getEditor().getEditorComponent()).getEmptyText() : null;
        if (scriptEmptyText != null) {
            scriptEmptyText.setText(MessageBundle.messageDefault(decryptString(6312, 17215), null, 2, null));
        }
        anchors.add(scriptPathComponent);

        // Shown instead of the script path row when the source type is not ScriptPath;
        // updateVisibility swaps the two rows.
        argumentsComponent = LabeledComponent.create(
            new ScriptArgumentsField(this.project, MessageBundle.messageDefault(decryptString(6314, -30748), null, 2, null), null, 4, null),
            "",
            decryptString(6321, -8784));
        anchors.add(argumentsComponent);

        interpreterComponent = LabeledComponent.create(
                new ComboBox<>(new EnumComboBoxModel<>(InterpreterType.class)),
                MessageBundle.messageDefault(decryptString(6326, -23227), null, 2, null),
                decryptString(6321, -8784)
        );
        interpreterComponent.setToolTipText(MessageBundle.messageDefault(decryptString(6327, -14577), null, 2, null));
        Function1 interpreterText = (Function1) InterpreterTypeText.INSTANCE;
        // Each item is rendered through the shared text function, with an empty string as the
        // fallback text.
        interpreterComponent.getComponent().setRenderer(SimpleListCellRenderer.create("", value -> (String) interpreterText.invoke(value)));
        // Shows the interpreter path row as soon as the selection changes to CustomInterpreter and
        // hides it for any other value. updateVisibility later applies the same rule to the
        // environment row as well.
        interpreterComponent.getComponent().addItemListener(item -> {
            workingDirectoryComponent.setVisible(item.getItem() == InterpreterType.CustomInterpreter);
        });
        anchors.add(interpreterComponent);

        // Small, lighter and non-focusable, so keyboard navigation skips it. updateVisibility sets
        // its text to the command preview.
        hintLabel = new JBLabel("", UIUtil.ComponentStyle.SMALL, UIUtil.FontColor.BRIGHTER)
            .withBorder(JBUI.Borders.empty(0, 10));
        hintLabel.setFocusable(false);
        LabeledComponent<JBLabel> hintLabelComponent = LabeledComponent.create(hintLabel, "", decryptString(6321, -8784));
        hintLabelComponent.setBorder(JBUI.Borders.empty());
        hintLabelComponent.setFocusable(false);
        anchors.add(hintLabelComponent);

        // A single-file chooser whose text is stored as the interpreter path.
        workingDirectoryComponent = LabeledComponent.create(
                new MacroComboBoxWithBrowseButton(
                        new FileChooserDescriptor(true, false, false, false, false, false),
                        project
                ), MessageBundle.messageDefault(decryptString(6320, -26718), null, 2, null), decryptString(6321, -8784)
        );
        workingDirectoryComponent.setToolTipText(MessageBundle.messageDefault(decryptString(6318, -4349), null, 2, null));
        anchors.add(workingDirectoryComponent);

        RawCommandLineEditor environment = new RawCommandLineEditor();
        {
            JTextField textField = environment.getTextField();
            // Turns off the monospaced font only when the editor's field is the expandable kind.
            if (textField instanceof ExpandableTextField) {
                ((ExpandableTextField) textField).setMonospaced(false);
            }
            environmentComponent = LabeledComponent.create(environment, MessageBundle.messageDefault(decryptString(6334, -15261), null, 2, null), decryptString(6321, -8784));
            environmentComponent.setToolTipText(MessageBundle.messageDefault(decryptString(6328, 27336), null, 2, null));
            anchors.add(environmentComponent);
        }

        // When the mode is not supported, neither the combo nor its hint row is created, and the
        // rest of the class treats the null fields as the feature being absent.
        if (InterpreterMode.Companion.isSupported()) {
            EnumComboBoxModel<InterpreterMode> inputModeData = new EnumComboBoxModel<>(InterpreterMode.class);
            inputModeComponent = LabeledComponent.create(
                    new ComboBox<>(inputModeData),
                    MessageBundle.messageDefault(decryptString(6324, -14946), null, 2, null),
                    decryptString(6321, -8784)
            );
            // Renders each mode through its description.
            inputModeComponent.getComponent().setRenderer(new DescriptionCellRenderer<>());
            inputModeComponent.setToolTipText(MessageBundle.messageDefault(decryptString(6313, -5274), null, 2, null));
            this.add(inputModeComponent);
            anchors.add(inputModeComponent);

            // Shows the description of the mode the command builder actually picked, and is
            // visible only when the user chose Automatic.
            JBLabel inputHint = new JBLabel("", UIUtil.ComponentStyle.SMALL, UIUtil.FontColor.BRIGHTER)
                .withBorder(JBUI.Borders.empty(0, 10));
            inputHint.setFocusable(false);
            inputHintComponent = LabeledComponent.create(inputHint, "", decryptString(6321, -8784));
            inputHintComponent.setBorder(JBUI.Borders.empty());
            inputHintComponent.setFocusable(false);
            anchors.add(inputHintComponent);
        }

        inputRedirectPanel = new ProgramInputRedirectPanel();
        anchors.add(inputRedirectPanel);

        // This sequence fixes the on-screen order: source type, script path or arguments, the base
        // class parameter, working directory and environment rows, then interpreter settings, the
        // hint, input mode and input redirect.
        this.add(typeComponent);
        this.add(scriptPathComponent);
        this.add(argumentsComponent);
        this.add(myProgramParametersComponent);
        this.add(myWorkingDirectoryComponent);
        this.add(myEnvVariablesComponent);
        this.add(interpreterComponent);
        this.add(workingDirectoryComponent);
        this.add(environmentComponent);
        this.add(hintLabelComponent);
        // Both rows exist together or not at all, since they are created in the same branch.
        if (inputModeComponent != null && inputHintComponent != null) {
            this.add(inputModeComponent);
            this.add(inputHintComponent);
        }
        this.add(inputRedirectPanel);

        // Module picker shown only for a ModuleRunConfiguration. An empty selection is allowed and
        // shown with its own label.
        moduleComponent = LabeledComponent.create(
                new ModuleDescriptionsComboBox(),
                MessageBundle.messageDefault(decryptString(6322, 24710), null, 2, null),
                decryptString(6321, -8784)
        );
        moduleComponent.getComponent().allowEmptySelection(MessageBundle.messageDefault(decryptString(6319, 18703), null, 2, null));
        moduleComponent.getComponent().setAllModulesFromProject(project);
        moduleComponent.setToolTipText(MessageBundle.messageDefault(decryptString(6323, 14261), null, 2, null));
        anchors.add(moduleComponent);
        this.add(moduleComponent);

        // Notice naming the product. It stays hidden until updateVisibility finds a module or
        // target configuration, and its top border spaces it from the module row.
        noticePane = UiComponents.createHtmlPane(MessageBundle.message(decryptString(6333, 27288), ProductInfo.INSTANCE.getName()), null, null, JBColor.DARK_GRAY, true, null, 38, null);
        noticePane.setVisible(false);
        noticePane.setBorder(JBUI.Borders.emptyTop(10));
        this.add(noticePane);
    }

    @Override
    public void applyTo(CommonProgramRunConfigurationParameters configuration) {
        // The base class writes the common program parameters first. The lines below cast the same
        // object, so the configuration must also be a ShellRunConfiguration implementing
        // InputRedirectOptions, or a ClassCastException follows.
        super.applyTo(configuration);

        inputRedirectPanel.applyTo((InputRedirectAware.InputRedirectOptions) configuration);

        ((ShellRunConfiguration) configuration).setType((ScriptSourceType) typeComponent.getComponent().getSelectedItem());
        ((ShellRunConfiguration) configuration).setScriptPath(fromTextField(scriptPathComponent.getComponent(), configuration));
        ((ShellRunConfiguration) configuration).setScriptArgs(fromTextField(argumentsComponent.getComponent(), configuration));
        ((ShellRunConfiguration) configuration).setInterpreterType((InterpreterType) interpreterComponent.getComponent().getSelectedItem());
        ((ShellRunConfiguration) configuration).setInterpreterPath(fromTextField(workingDirectoryComponent.getComponent(), configuration));
        ((ShellRunConfiguration) configuration).setEnvironmentVariables(fromTextField(environmentComponent.getComponent(), configuration));
        // Input mode is written only when the combo exists; otherwise the configuration keeps its
        // stored mode.
        if (inputModeComponent != null) {
            ((ShellRunConfiguration) configuration).setInterpreterMode((InterpreterMode) inputModeComponent.getComponent().getSelectedItem());
        }

        // The module name is saved only for module-aware configurations.
        if (configuration instanceof ModuleRunConfiguration) {
            ((ModuleRunConfiguration) configuration).setModuleName(moduleComponent.getComponent().getSelectedModuleName());
        }

        // Refreshes visibility and hint text against the configuration that was just written.
        updateVisibility((ShellRunConfiguration) configuration);
    }

    @Override
    public void reset(CommonProgramRunConfigurationParameters configuration) {
        // Mirror of applyTo: the base fields are loaded first, then the shell-specific rows, with
        // the same cast requirements.
        super.reset(configuration);

        inputRedirectPanel.reset((InputRedirectAware.InputRedirectOptions) configuration);

        typeComponent.getComponent().setSelectedItem(((ShellRunConfiguration) configuration).getScriptSourceType());
        scriptPathComponent.getComponent().setText(((ShellRunConfiguration) configuration).getScriptPath());
        // A null argument string is shown as an empty field.
        argumentsComponent.getComponent().setText((((ShellRunConfiguration) configuration).getScriptArgs()) != null ? ((ShellRunConfiguration) configuration).getScriptArgs() : "");
        interpreterComponent.getComponent().setSelectedItem(((ShellRunConfiguration) configuration).getInterpreterType());
        workingDirectoryComponent.getComponent().setText(((ShellRunConfiguration) configuration).getInterpreterPath());
        environmentComponent.getComponent().setText(((ShellRunConfiguration) configuration).getEnvironmentVariables());
        // With no input-mode combo, the stored mode is neither shown nor touched.
        if (inputModeComponent != null) {
            inputModeComponent.getComponent().setSelectedItem(((ShellRunConfiguration) configuration).getInterpreterMode());
        }

        if (configuration instanceof ModuleRunConfiguration) {
            // A null module name becomes an empty string before the module is selected.
            moduleComponent.getComponent().setSelectedModule(project, ((ModuleRunConfiguration) configuration).getModuleName() != null ? ((ModuleRunConfiguration) configuration).getModuleName() : "");
        }

        // Visibility depends on the values just loaded, so it must run after every row is filled.
        updateVisibility((ShellRunConfiguration) configuration);
    }

    @Override
    protected void setupAnchor() {
        super.setupAnchor();

        // Merges this panel with every collected row into one anchor so all labels line up in one
        // column. anchors must already be filled, so addComponents has to have run first.
        myAnchor = UIUtil.mergeComponentsWithAnchor(CollectionsKt.plus(CollectionsKt.listOf(this), anchors));
    }

    private void updateVisibility(ShellRunConfiguration configuration) {
        // Captured first because the script path and arguments rows are toggled only on the event
        // dispatch thread.
        boolean edt = EDT.isCurrentThreadEdt();

        // Example: after setModified(true, config) this is false, so the interpreter, hint,
        // input-mode and redirect rows are hidden.
        boolean redirectVisible = !modified;

        // The notice shows for module or target configurations; the module row shows only for
        // module ones.
        noticePane.setVisible(configuration instanceof ModuleRunConfiguration || configuration instanceof TargetRunConfiguration);
        moduleComponent.setVisible(configuration instanceof ModuleRunConfiguration);
        interpreterComponent.setVisible(redirectVisible);
        hintLabel.setVisible(redirectVisible);
        inputRedirectPanel.setVisible(redirectVisible);

        // Reads the combo rather than the configuration, so the preview follows the current
        // selection even before applyTo.
        boolean customInterpreter = interpreterComponent.getComponent().getSelectedItem() == InterpreterType.CustomInterpreter;
        workingDirectoryComponent.setVisible(customInterpreter && redirectVisible);
        environmentComponent.setVisible(customInterpreter && redirectVisible);

        // The script location is resolved locally unless a custom interpreter is chosen. A failure
        // leaves it null, and the interpreter and command steps below receive that null.
        boolean local = !customInterpreter;
        ScriptLocation scriptLocation = null;
        try {
            scriptLocation = configuration.resolveScriptLocation(local);
        } catch (Exception ignore) {
        }

        // Starts from the selected type. resolveInterpreterType may replace it, and if it returns
        // null or throws, the type stored in the configuration is used instead.
        InterpreterType interpreterType = (InterpreterType) interpreterComponent.getComponent().getSelectedItem();
        InterpreterType effectiveInterpreter = interpreterType;
        try {
            effectiveInterpreter = ShellRunConfiguration.resolveInterpreterType(configuration, scriptLocation, interpreterType, false, 4, null);
            if (effectiveInterpreter == null) {
                effectiveInterpreter = configuration.getInterpreterType();
            }
        } catch (RuntimeConfigurationException ignore) {
            effectiveInterpreter = configuration.getInterpreterType();
        }

        if (inputModeComponent != null) {
            inputModeComponent.setVisible(redirectVisible);
        }
        // Without the input-mode combo, the preview is built with the Identity mode.
        InterpreterMode chosenMode = inputModeComponent != null
                ? (InterpreterMode) inputModeComponent.getComponent().getSelectedItem()
                : InterpreterMode.Identity;
        ScriptSourceType scriptSourceType = (ScriptSourceType) typeComponent.getComponent().getSelectedItem();

        // buildCommand returns the command and the mode it settled on. A
        // RuntimeConfigurationException leaves this null, which selects the fallback hint below.
        Pair<ShellCommand, InterpreterMode> invocation = null;
        try {
            invocation = configuration.buildCommand(effectiveInterpreter, chosenMode, scriptSourceType, scriptLocation, false);
        } catch (RuntimeConfigurationException ignore) {
        }

        // With no command, the hint shows a generic message unless the effective interpreter is
        // OS, where the text differs between Windows and other systems. The input hint is hidden
        // because there is no resolved mode to describe.
        if (invocation == null) {
            if (effectiveInterpreter != InterpreterType.OS) {
                hintLabel.setText(MessageBundle.messageDefault(decryptString(6304, -5923), null, 2, null));
            } else {
                hintLabel.setText(SystemInfoRt.isWindows
                        ? MessageBundle.messageDefault(decryptString(6317, 4250), null, 2, null)
                        : MessageBundle.messageDefault(decryptString(6308, 22090), null, 2, null));
            }
            if (inputHintComponent != null) {
                inputHintComponent.setVisible(false);
            }
        } else {
            // With a command, the message is chosen in this order: the custom interpreter message,
            // then a separate one for Automatic with a ScriptPath source, else the general one.
            // Each receives the command text as its argument.
            hintLabel.setText(
                    MessageBundle.message(
                            customInterpreter
                                    ? decryptString(6329, -4322)
                                    : (effectiveInterpreter == InterpreterType.Automatic && scriptSourceType == ScriptSourceType.ScriptPath
                                    ? decryptString(6307, -25274)
                                    : decryptString(6306, -5689)),
                            ((ShellCommand) invocation.getFirst()).getCommandText()
                    )
            );
            // The resolved mode's description is shown only when the user chose Automatic and the
            // interpreter rows are visible; with a fixed choice the hint stays hidden.
            if (inputHintComponent != null && inputModeComponent != null) {
                inputHintComponent.setVisible(chosenMode == InterpreterMode.Automatic && redirectVisible);
                inputHintComponent.getComponent().setText(((InterpreterMode) invocation.getSecond()).getDescription());
            }
        }

        // ScriptPath shows the path row and hides the arguments row; any other source type does
        // the opposite.
        boolean scriptPathMode = typeComponent.getComponent().getSelectedItem() == ScriptSourceType.ScriptPath;
        if (edt) {
            scriptPathComponent.setVisible(scriptPathMode);
            argumentsComponent.setVisible(!scriptPathMode);
        }

        // The placeholder is set only when the base class environment field is a JBTextField,
        // which supports empty text.
        JTextField envTextField = myEnvVariablesComponent.getComponent().getTextField();
        JBTextField jEnvTextField = null;
        if (envTextField instanceof JBTextField) {
            jEnvTextField = (JBTextField) envTextField;
        }

        if (jEnvTextField != null) {
            // The placeholder text depends on whether parent environment variables are passed
            // through.
            jEnvTextField.getEmptyText().setText(
                    myEnvVariablesComponent.isPassParentEnvs()
                            ? MessageBundle.messageDefault(decryptString(6287, -2512), null, 2, null)
                            : MessageBundle.messageDefault(decryptString(6311, -25979), null, 2, null)
            );
        }

        // Same guard for the base class working directory field.
        JTextField workingDirTextField = myWorkingDirectoryField.getTextField();
        JBTextField jWorkingDirTextField = null;
        if (workingDirTextField instanceof JBTextField) {
            jWorkingDirTextField = (JBTextField) workingDirTextField;
        }

        if (jWorkingDirTextField != null) {
            // The script path is read here, not a directory setting, and null is treated as empty.
            String workingDirectory = configuration.getScriptPath();
            if (workingDirectory == null) {
                workingDirectory = "";
            }

            // Example: "/opt/tools/run.sh" has the parent "/opt/tools", so hasWorkingDir is true,
            // while a bare "run.sh" has no parent and gives false. The placeholder differs for
            // those two cases in ScriptPath mode and uses a third text for other source types.
            boolean hasWorkingDir = PathUtilRt.getParentPath(workingDirectory).length() > 0;
            jWorkingDirTextField.getEmptyText().setText(
                    scriptPathMode
                            ? (hasWorkingDir
                                    ? MessageBundle.messageDefault(decryptString(6309, 2931), null, 2, null)
                                    : MessageBundle.messageDefault(decryptString(6286, 30146), null, 2, null))
                            : MessageBundle.messageDefault(decryptString(6305, -21083), null, 2, null)
            );
        }
    }

    /**
     * Stores the flag before recomputing, because updateVisibility reads it to decide the
     * redirect-related rows.
     */
    public final void setModified(boolean modified, ShellRunConfiguration configuration) {
        this.modified = modified;
        this.updateVisibility(configuration);
    }

    private static final void onOverrideLinkClicked(ActionEvent event) {
        // The link text changes and the setting is stored only if tryEnable reports success;
        // otherwise nothing changes.
        if (RunTargetOverrides.INSTANCE.tryEnable()) {
            ((ActionLink) event.getSource()).setText(MessageBundle.messageDefault(decryptString(6310, -31975), null, 2, null));
            DrabeNoSettings.Companion.getInstance().overrideRunTargets = true;
        }
    }

    // Decodes one entry of the packed string table and caches the result.
    private static String decryptString(int id, int salt) {
        // XOR with 0x18ae, then a 16-bit mask, maps an id to a table slot. Example: 6321 is
        // 0x18b1, and 0x18b1 ^ 0x18ae = 0x1f, which is slot 31.
        int index = (id ^ 0x18ae) & 0xffff;
        // Each slot is decoded only once; later calls return the cached, interned string.
        if (decryptedCache[index] == null) {
            char[] chars = decryptedStrings[index].toCharArray();
            int seed;
            // The low byte of the first encoded char picks a seed through this 256-way table, with
            // the default arm covering 255.
            switch (chars[0] & 0xff) {
                case 0: seed = 242; break;
                case 1: seed = 118; break;
                case 2: seed = 91; break;
                case 3: seed = 179; break;
                case 4: seed = 169; break;
                case 5: seed = 62; break;
                case 6: seed = 104; break;
                case 7: seed = 134; break;
                case 8: seed = 186; break;
                case 9: seed = 14; break;
                case 10: seed = 32; break;
                case 11: seed = 249; break;
                case 12: seed = 251; break;
                case 13: seed = 76; break;
                case 14: seed = 147; break;
                case 15: seed = 45; break;
                case 16: seed = 163; break;
                case 17: seed = 57; break;
                case 18: seed = 1; break;
                case 19: seed = 49; break;
                case 20: seed = 109; break;
                case 21: seed = 97; break;
                case 22: seed = 128; break;
                case 23: seed = 208; break;
                case 24: seed = 244; break;
                case 25: seed = 130; break;
                case 26: seed = 131; break;
                case 27: seed = 50; break;
                case 28: seed = 6; break;
                case 29: seed = 20; break;
                case 30: seed = 168; break;
                case 31: seed = 9; break;
                case 32: seed = 205; break;
                case 33: seed = 165; break;
                case 34: seed = 199; break;
                case 35: seed = 52; break;
                case 36: seed = 21; break;
                case 37: seed = 108; break;
                case 38: seed = 231; break;
                case 39: seed = 233; break;
                case 40: seed = 67; break;
                case 41: seed = 180; break;
                case 42: seed = 133; break;
                case 43: seed = 145; break;
                case 44: seed = 190; break;
                case 45: seed = 203; break;
                case 46: seed = 184; break;
                case 47: seed = 110; break;
                case 48: seed = 26; break;
                case 49: seed = 237; break;
                case 50: seed = 85; break;
                case 51: seed = 59; break;
                case 52: seed = 70; break;
                case 53: seed = 30; break;
                case 54: seed = 126; break;
                case 55: seed = 245; break;
                case 56: seed = 232; break;
                case 57: seed = 229; break;
                case 58: seed = 247; break;
                case 59: seed = 71; break;
                case 60: seed = 193; break;
                case 61: seed = 149; break;
                case 62: seed = 83; break;
                case 63: seed = 43; break;
                case 64: seed = 152; break;
                case 65: seed = 138; break;
                case 66: seed = 162; break;
                case 67: seed = 73; break;
                case 68: seed = 34; break;
                case 69: seed = 222; break;
                case 70: seed = 252; break;
                case 71: seed = 80; break;
                case 72: seed = 16; break;
                case 73: seed = 100; break;
                case 74: seed = 178; break;
                case 75: seed = 239; break;
                case 76: seed = 225; break;
                case 77: seed = 74; break;
                case 78: seed = 224; break;
                case 79: seed = 37; break;
                case 80: seed = 219; break;
                case 81: seed = 235; break;
                case 82: seed = 175; break;
                case 83: seed = 248; break;
                case 84: seed = 78; break;
                case 85: seed = 159; break;
                case 86: seed = 54; break;
                case 87: seed = 12; break;
                case 88: seed = 111; break;
                case 89: seed = 172; break;
                case 90: seed = 40; break;
                case 91: seed = 127; break;
                case 92: seed = 148; break;
                case 93: seed = 46; break;
                case 94: seed = 92; break;
                case 95: seed = 27; break;
                case 96: seed = 234; break;
                case 97: seed = 44; break;
                case 98: seed = 56; break;
                case 99: seed = 142; break;
                case 100: seed = 221; break;
                case 101: seed = 53; break;
                case 102: seed = 151; break;
                case 103: seed = 156; break;
                case 104: seed = 18; break;
                case 105: seed = 160; break;
                case 106: seed = 17; break;
                case 107: seed = 115; break;
                case 108: seed = 176; break;
                case 109: seed = 195; break;
                case 110: seed = 51; break;
                case 111: seed = 89; break;
                case 112: seed = 227; break;
                case 113: seed = 117; break;
                case 114: seed = 4; break;
                case 115: seed = 217; break;
                case 116: seed = 98; break;
                case 117: seed = 158; break;
                case 118: seed = 0; break;
                case 119: seed = 137; break;
                case 120: seed = 157; break;
                case 121: seed = 47; break;
                case 122: seed = 113; break;
                case 123: seed = 201; break;
                case 124: seed = 123; break;
                case 125: seed = 155; break;
                case 126: seed = 119; break;
                case 127: seed = 102; break;
                case 128: seed = 189; break;
                case 129: seed = 121; break;
                case 130: seed = 181; break;
                case 131: seed = 213; break;
                case 132: seed = 93; break;
                case 133: seed = 72; break;
                case 134: seed = 42; break;
                case 135: seed = 22; break;
                case 136: seed = 154; break;
                case 137: seed = 207; break;
                case 138: seed = 164; break;
                case 139: seed = 124; break;
                case 140: seed = 101; break;
                case 141: seed = 218; break;
                case 142: seed = 173; break;
                case 143: seed = 153; break;
                case 144: seed = 75; break;
                case 145: seed = 200; break;
                case 146: seed = 166; break;
                case 147: seed = 5; break;
                case 148: seed = 15; break;
                case 149: seed = 140; break;
                case 150: seed = 132; break;
                case 151: seed = 86; break;
                case 152: seed = 253; break;
                case 153: seed = 185; break;
                case 154: seed = 94; break;
                case 155: seed = 122; break;
                case 156: seed = 48; break;
                case 157: seed = 106; break;
                case 158: seed = 177; break;
                case 159: seed = 35; break;
                case 160: seed = 230; break;
                case 161: seed = 212; break;
                case 162: seed = 7; break;
                case 163: seed = 255; break;
                case 164: seed = 241; break;
                case 165: seed = 116; break;
                case 166: seed = 191; break;
                case 167: seed = 69; break;
                case 168: seed = 33; break;
                case 169: seed = 81; break;
                case 170: seed = 39; break;
                case 171: seed = 174; break;
                case 172: seed = 79; break;
                case 173: seed = 198; break;
                case 174: seed = 19; break;
                case 175: seed = 197; break;
                case 176: seed = 146; break;
                case 177: seed = 194; break;
                case 178: seed = 141; break;
                case 179: seed = 103; break;
                case 180: seed = 206; break;
                case 181: seed = 10; break;
                case 182: seed = 136; break;
                case 183: seed = 64; break;
                case 184: seed = 183; break;
                case 185: seed = 87; break;
                case 186: seed = 210; break;
                case 187: seed = 223; break;
                case 188: seed = 226; break;
                case 189: seed = 215; break;
                case 190: seed = 216; break;
                case 191: seed = 250; break;
                case 192: seed = 60; break;
                case 193: seed = 25; break;
                case 194: seed = 238; break;
                case 195: seed = 170; break;
                case 196: seed = 77; break;
                case 197: seed = 23; break;
                case 198: seed = 129; break;
                case 199: seed = 202; break;
                case 200: seed = 188; break;
                case 201: seed = 150; break;
                case 202: seed = 143; break;
                case 203: seed = 240; break;
                case 204: seed = 31; break;
                case 205: seed = 90; break;
                case 206: seed = 196; break;
                case 207: seed = 105; break;
                case 208: seed = 38; break;
                case 209: seed = 182; break;
                case 210: seed = 88; break;
                case 211: seed = 204; break;
                case 212: seed = 55; break;
                case 213: seed = 41; break;
                case 214: seed = 161; break;
                case 215: seed = 29; break;
                case 216: seed = 192; break;
                case 217: seed = 214; break;
                case 218: seed = 211; break;
                case 219: seed = 246; break;
                case 220: seed = 8; break;
                case 221: seed = 58; break;
                case 222: seed = 82; break;
                case 223: seed = 65; break;
                case 224: seed = 84; break;
                case 225: seed = 2; break;
                case 226: seed = 114; break;
                case 227: seed = 63; break;
                case 228: seed = 228; break;
                case 229: seed = 135; break;
                case 230: seed = 236; break;
                case 231: seed = 28; break;
                case 232: seed = 24; break;
                case 233: seed = 254; break;
                case 234: seed = 107; break;
                case 235: seed = 144; break;
                case 236: seed = 139; break;
                case 237: seed = 3; break;
                case 238: seed = 61; break;
                case 239: seed = 209; break;
                case 240: seed = 36; break;
                case 241: seed = 171; break;
                case 242: seed = 243; break;
                case 243: seed = 95; break;
                case 244: seed = 13; break;
                case 245: seed = 187; break;
                case 246: seed = 167; break;
                case 247: seed = 68; break;
                case 248: seed = 120; break;
                case 249: seed = 125; break;
                case 250: seed = 112; break;
                case 251: seed = 11; break;
                case 252: seed = 99; break;
                case 253: seed = 96; break;
                case 254: seed = 66; break;
                default: seed = 220; break;
            }
            // The salt's low byte minus the seed, wrapped into 0..255, starts the key for even
            // positions. Example: salt -8784 has low 16 bits 0xddb0, so its low byte is 176.
            int evenKey = (salt & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The salt's second byte starts the key for odd positions. For -8784 that byte is 0xdd
            // (221), minus the seed, wrapped the same way.
            int oddKey = ((salt & 0xffff) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Each char is XORed with the key for its position's parity. That key then rotates its
            // eight bits right by three and mixes in the decoded char, so every output depends on
            // all earlier chars of the same parity.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            // Interning makes repeated lookups of one slot return the same String instance.
            decryptedCache[index] = new String(chars).intern();
        }
        return decryptedCache[index];
    }

    // Unpacks the length-prefixed string table; each chunk is XOR-masked with a per-part key.
    static {
        // The table has exactly 34 slots, matching decryptedCache; more chunks than that would
        // throw ArrayIndexOutOfBoundsException.
        String[] strings = new String[34];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // Length of the first chunk of the first part; the char ')' has the value 41.
        int chunkLength = ')';
        // Starts at -1 because the loop increments first. After that, each increment steps over
        // the length char that precedes a chunk.
        int offset = -1;
        int key = 29;
        boolean lastPart = false;
        while (true) {
            offset++;
            // Example: with offset 0 and length 41, chars 0 through 40 form the chunk. The char at
            // 41 then gives the next chunk's length, and the next pass starts at 42.
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask cycles through seven fixed values by position within the chunk and is
                // XORed with the part's key.
                switch (index % 7) {
                    case 0: mask = 56; break;
                    case 1: mask = 115; break;
                    case 2: mask = 114; break;
                    case 3: mask = 103; break;
                    case 4: mask = 36; break;
                    case 5: mask = 52; break;
                    default: mask = 3; break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            // If more packed text follows, the next length is read and the loop continues;
            // otherwise this part is done.
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            // After the second part, the table is complete.
            if (lastPart) {
                break;
            }
            // Switches to the second part, with its own first chunk length ('/' has the value 47)
            // and key, and marks it as the last part.
            packed = "";
            packedLength = packed.length();
            chunkLength = '/';
            offset = -1;
            key = 66;
            lastPart = true;
        }
        // The table is published only after both parts are unpacked. The cache starts empty, so
        // each entry is decoded on first use.
        decryptedStrings = strings;
        decryptedCache = new String[34];
    }

}
