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
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.util.SystemInfoRt;
import com.intellij.openapi.util.io.FileUtilRt;
import com.intellij.ui.EnumComboBoxModel;
import com.intellij.ui.JBColor;
import com.intellij.ui.PanelWithAnchor;
import com.intellij.ui.RawCommandLineEditor;
import com.intellij.ui.SimpleListCellRenderer;
import com.intellij.ui.TextAccessor;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBCheckBox;
import com.intellij.ui.components.JBLabel;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.components.fields.ExpandableTextField;
import com.intellij.ui.components.fields.ExtendableTextField;
import com.intellij.ui.components.panels.VerticalLayout;
import com.intellij.util.ui.ComponentWithEmptyText;
import com.intellij.util.ui.EDT;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StatusText;
import com.intellij.util.ui.UIUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.border.Border;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import pro.drabeno.DrabeNoSettings;
import pro.drabeno.ProcessRunConfiguration;
import pro.drabeno.TestRunConfiguration;
import pro.drabeno.ThreadingUtil;
import pro.drabeno.messages.BashProBundle;
import pro.drabeno.PluginInfo;
import pro.drabeno.EnumCellRenderer;
import pro.drabeno.UiBindingsKt;
import pro.drabeno.shell.ExecutionMode;
import pro.drabeno.shell.PluginLogger;

/** The settings panel for bash run configurations. */
public final class BashRunConfigPanel extends CommonProgramParametersPanel {
    private final Project project;
    private List<PanelWithAnchor> anchoredComponents;

    private LabeledComponent<ComboBox<ScriptSourceType>> sourceTypeComponent;
    private LabeledComponent<MacroComboBoxWithBrowseButton> scriptPathComponent;
    private LabeledComponent<ExpandableLanguageTextPanel> scriptTextComponent;
    private LabeledComponent<ComboBox<InterpreterType>> interpreterComponent;
    private JBLabel hintLabel;
    private LabeledComponent<MacroComboBoxWithBrowseButton> workingDirectoryComponent;
    private LabeledComponent<RawCommandLineEditor> argumentsComponent;
    private LabeledComponent<ComboBox<ExecutionMode>> executionModeComponent;
    private LabeledComponent<JBLabel> inputHintComponent;
    private ProgramInputRedirectPanel inputRedirectPanel;
    private LabeledComponent<ModuleDescriptionsComboBox> moduleComponent;
    private JBCheckBox optionCheckBox;
    private JEditorPane hintPane;
    private boolean suppressHints;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Fills the table of encoded strings, which are decoded on first use by decodeString.
    static {
        String[] table = new String[39];
        int index = 0;
        String data = "";
        int dataLength = ""
                .length();
        char chunkLength = '$';
        int offset = -1;
        outer: while (true) {
            int key = 120;
            offset++;
            if (offset >= dataLength) { // the table's literals are not in the sources: nothing is decoded
                break;
            }
            String chunk = data.substring(offset, offset + chunkLength);
            int pass = -1;
            while (true) {
                int currentPass = pass;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int position = 0;
                int limit = charCount;
                char[] buffer = chars;
                int chunkKey = key;
                int done;
                if (charCount <= 1) {
                    done = 0;
                } else {
                    done = 1;
                }
                while (true) {
                    if (done != 0) {
                        if (limit <= position) {
                            String decoded = new String(buffer).intern();
                            switch (currentPass) {
                                case 0:
                                    table[index++] = decoded;
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        break;
                                    }
                                    break outer;
                                default:
                                    table[index++] = decoded;
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        continue outer;
                                    }
                                    data = "";
                                    dataLength = ""
                                            .length();
                                    chunkLength = '\u0004';
                                    offset = -1;
                                    break;
                            }
                            key = 14;
                            offset++;
                            chunk = data.substring(offset, offset + chunkLength);
                            pass = 0;
                            break;
                        }
                        done = 0;
                        continue;
                    }
                    int step = chunkKey;
                    char[] target = buffer;
                    int charIndex = position;
                    while (true) {
                        char original = target[charIndex];
                        int mask;
                        switch (position % 7) {
                            case 0:
                                mask = 62;
                                break;
                            case 1:
                                mask = 115;
                                break;
                            case 2:
                                mask = 98;
                                break;
                            case 3:
                                mask = 59;
                                break;
                            case 4:
                                mask = 122;
                                break;
                            case 5:
                                mask = 79;
                                break;
                            default:
                                mask = 54;
                                break;
                        }
                        target[charIndex] = (char) (original ^ (step ^ mask));
                        position++;
                        if (chunkKey != 0) {
                            done = 1;
                            break;
                        }
                        step = chunkKey;
                        target = buffer;
                        charIndex = chunkKey;
                    }
                }
            }
        }
        encodedStrings = table;
        decodedStrings = new String[39];
    }

    public BashRunConfigPanel(Project project) {
        super(false);
        this.project = project;
        setLayout((LayoutManager) new VerticalLayout(4));
        init();
    }

    @Override
    protected boolean isMacroSupportEnabled() {
        return true;
    }

    @Override
    protected void initMacroSupport() {
        super.initMacroSupport();
        ProgramInputRedirectPanel redirectPanel = this.inputRedirectPanel;
        if (redirectPanel == null) {
            redirectPanel = null;
        }
        addMacroSupport((ExtendableTextField) (Object)
                redirectPanel.getComponent().getTextField());
    }

    @Override
    protected void addComponents() {
        anchoredComponents = (List) new ArrayList();
        if (RunTargetSupport.INSTANCE.isAvailable() && !DrabeNoSettings.Companion.getInstance().hideOverrideRunTargets) {
            List list = (List) new ArrayList();
            String s = BashProBundle.message(decodeString(-10395, 30092), null, 2, null);
            String s1 = decodeString(-10379, 15644);
            Object[] os = new Object[1];
            os[0] = s;
            LabeledComponent component = LabeledComponent.create((JComponent) UiBindingsKt.createHtmlPane(BashProBundle.i18n(s1, os)), "", decodeString(-10427, -22977));
            add((Component) (Object) component);
            List list1 = anchoredComponents;
            if (list1 == null) {
                list1 = null;
            }
            list1.add(component);
            list.add(component);
            LabeledComponent component1 = LabeledComponent.create((JComponent) (Object) new ActionLink(BashProBundle.message(decodeString(-10385, 28119), null, 2, null), null), "", decodeString(-10377, 2989));
            ((ActionLink) (Object) component1.getComponent()).addActionListener(event -> hideAll(list, event));
            add((Component) (Object) component1);
            List list2 = anchoredComponents;
            if (list2 == null) {
                list2 = null;
            }
            list2.add(component1);
            list.add(component1);
        }
        setProgramParametersLabel(BashProBundle.message(decodeString(-10383, -4785), null, 2, null));
        LabeledComponent component = LabeledComponent.create((JComponent) (Object) new ComboBox((ComboBoxModel) new EnumComboBoxModel(ScriptSourceType.class)), BashProBundle.message(decodeString(-10394, 23152), null, 2, null), decodeString(-10377, 2989));
        component.setToolTipText(BashProBundle.message(decodeString(-10400, 28720), null, 2, null));
        ((ComboBox) (Object) component.getComponent()).setRenderer((ListCellRenderer)
                SimpleListCellRenderer.create((cellLabel, value, index) -> renderSourceLabel(cellLabel, (ScriptSourceType) value, (Integer) index)));
        List list3 = anchoredComponents;
        if (list3 == null) {
            list3 = null;
        }
        list3.add(component);
        this.sourceTypeComponent = component;
        LabeledComponent component1 = LabeledComponent.create((JComponent) (Object) new MacroComboBoxWithBrowseButton(new FileChooserDescriptor(true, false, false, false, false, false), project), "", decodeString(-10377, 2989));
        Component editorComponent = ((MacroComboBoxWithBrowseButton) (Object) component1.getComponent()).getEditor().getEditorComponent();
        ComponentWithEmptyText text = editorComponent instanceof ComponentWithEmptyText ? (ComponentWithEmptyText) editorComponent : null;
        if (text != null) {
            StatusText emptyText = text.getEmptyText();
            if (emptyText != null) {
                emptyText.setText(BashProBundle.message(decodeString(-10382, 32309), null, 2, null));
                Unit unit = Unit.INSTANCE;
            }
        }
        List list4 = anchoredComponents;
        if (list4 == null) {
            list4 = null;
        }
        list4.add(component1);
        this.scriptPathComponent = component1;
        LabeledComponent component2 = LabeledComponent.create((JComponent) new ExpandableLanguageTextPanel(project, BashProBundle.message(decodeString(-10386, -2521), null, 2, null)), "", decodeString(-10377, 2989));
        List list5 = anchoredComponents;
        if (list5 == null) {
            list5 = null;
        }
        list5.add(component2);
        this.scriptTextComponent = component2;
        LabeledComponent component3 = LabeledComponent.create((JComponent) (Object) new ComboBox((ComboBoxModel) new EnumComboBoxModel(InterpreterType.class)), BashProBundle.message(decodeString(-10384, -29821), null, 2, null), decodeString(-10377, 2989));
        component3.setToolTipText(BashProBundle.message(decodeString(-10393, 16597), null, 2, null));
        Function1 function = (Function1) InterpreterTypeText.INSTANCE;
        ((ComboBox) (Object) component3.getComponent()).setRenderer((ListCellRenderer) SimpleListCellRenderer.create("",
                value -> (String) function.invoke(value)));
        ((ComboBox) (Object) component3.getComponent()).addItemListener(event -> onInterpreterChanged(this, event));
        List list6 = anchoredComponents;
        if (list6 == null) {
            list6 = null;
        }
        list6.add(component3);
        this.interpreterComponent = component3;
        this.hintLabel = new JBLabel("", UIUtil.ComponentStyle.SMALL, UIUtil.FontColor.BRIGHTER)
                .withBorder(JBUI.Borders.empty(0, 10));
        JBLabel hint = this.hintLabel;
        if (hint == null) {
            hint = null;
        }
        hint.setFocusable(false);
        JBLabel hintForComponent = this.hintLabel;
        if (hintForComponent == null) {
            hintForComponent = null;
        }
        LabeledComponent component4 = LabeledComponent.create((JComponent)
                hintForComponent, "", decodeString(-10377, 2989));
        component4.setBorder(JBUI.Borders.empty());
        component4.setFocusable(false);
        List list7 = anchoredComponents;
        if (list7 == null) {
            list7 = null;
        }
        list7.add(component4);
        LabeledComponent component5 = LabeledComponent.create((JComponent) (Object) new MacroComboBoxWithBrowseButton(new FileChooserDescriptor(true, false, false, false, false, false),
                project), BashProBundle.message(decodeString(-10391, -23432), null, 2, null), decodeString(-10377, 2989));
        component5.setToolTipText(BashProBundle.message(decodeString(-10373, 1756), null, 2, null));
        List list8 = anchoredComponents;
        if (list8 == null) {
            list8 = null;
        }
        list8.add(component5);
        this.workingDirectoryComponent = component5;
        RawCommandLineEditor editor = new RawCommandLineEditor();
        JTextField textField = editor.getTextField();
        ExpandableTextField field = textField instanceof ExpandableTextField ? (ExpandableTextField) (Object) textField : null;
        if (field != null) {
            field.setMonospaced(false);
            Unit unit = Unit.INSTANCE;
        }
        LabeledComponent component6 = LabeledComponent.create((JComponent)
                editor, BashProBundle.message(decodeString(-10430, -18012), null, 2, null), decodeString(-10377, 2989));
        component6.setToolTipText(BashProBundle.message(decodeString(-10426, 25435), null, 2, null));
        List list9 = anchoredComponents;
        if (list9 == null) {
            list9 = null;
        }
        list9.add(component6);
        this.argumentsComponent = component6;
        if (ExecutionMode.Companion.isSupported()) {
            EnumComboBoxModel model = new EnumComboBoxModel(ExecutionMode.class);
            LabeledComponent modeComponent = LabeledComponent.create((JComponent) (Object) new ComboBox((ComboBoxModel) model), BashProBundle.message(decodeString(-10388, -26560), null, 2, null), decodeString(-10377, 2989));
            ((ComboBox) (Object) modeComponent.getComponent()).setRenderer((ListCellRenderer) (Object) new EnumCellRenderer());
            modeComponent.setToolTipText(BashProBundle.message(decodeString(-10429, 20186), null, 2, null));
            add((Component) (Object) modeComponent);
            List list10 = anchoredComponents;
            if (list10 == null) {
                list10 = null;
            }
            list10.add(modeComponent);
            this.executionModeComponent = modeComponent;
            JBLabel label = new JBLabel("", UIUtil.ComponentStyle.SMALL, UIUtil.FontColor.BRIGHTER)
                    .withBorder(JBUI.Borders.empty(0, 10));
            label.setFocusable(false);
            this.inputHintComponent = LabeledComponent.create(label, "", decodeString(-10377, 2989));
            this.inputHintComponent.setBorder(JBUI.Borders.empty());
            this.inputHintComponent.setFocusable(false);
            List list11 = anchoredComponents;
            if (list11 == null) {
                list11 = null;
            }
            list11.add(this.inputHintComponent);
        }
        ProgramInputRedirectPanel panel = new ProgramInputRedirectPanel();
        List list12 = anchoredComponents;
        if (list12 == null) {
            list12 = null;
        }
        list12.add(panel);
        this.inputRedirectPanel = panel;
        this.optionCheckBox = new JBCheckBox(BashProBundle.message(decodeString(-10432, -11907), null, 2, null));
        LabeledComponent component7 = this.sourceTypeComponent;
        if (component7 == null) {
            component7 = null;
        }
        add((Component) (Object) component7);
        LabeledComponent scriptPath = this.scriptPathComponent;
        if (scriptPath == null) {
            scriptPath = null;
        }
        add((Component) (Object) scriptPath);
        LabeledComponent scriptText = this.scriptTextComponent;
        if (scriptText == null) {
            scriptText = null;
        }
        add((Component) (Object) scriptText);
        add((Component) (Object) myProgramParametersComponent);
        add((Component) (Object) myWorkingDirectoryComponent);
        JBCheckBox box = this.optionCheckBox;
        if (box == null) {
            box = null;
        }
        LabeledComponent component8 = LabeledComponent.create((JComponent)
                box, "", decodeString(-10377, 2989));
        List list13 = anchoredComponents;
        if (list13 == null) {
            list13 = null;
        }
        list13.add(component8);
        add((Component) (Object) component8);
        add((Component) (Object) myEnvVariablesComponent);
        LabeledComponent component9 = interpreterComponent;
        if (component9 == null) {
            component9 = null;
        }
        add((Component) (Object) component9);
        LabeledComponent interpreterPath = this.workingDirectoryComponent;
        if (interpreterPath == null) {
            interpreterPath = null;
        }
        add((Component) (Object) interpreterPath);
        LabeledComponent component10 = argumentsComponent;
        if (component10 == null) {
            component10 = null;
        }
        add((Component) (Object) component10);
        add((Component) (Object) component4);
        if (executionModeComponent != null && inputHintComponent != null) {
            add((Component) (Object) executionModeComponent);
            add((Component) (Object) inputHintComponent);
        }
        ProgramInputRedirectPanel redirectPanel = this.inputRedirectPanel;
        if (redirectPanel == null) {
            redirectPanel = null;
        }
        add((Component) (Object) redirectPanel);
        LabeledComponent component11 = LabeledComponent.create((JComponent) (Object) new ModuleDescriptionsComboBox(),
                BashProBundle.message(decodeString(-10389, -4795), null, 2, null), decodeString(-10377, 2989));
        ((ModuleDescriptionsComboBox) (Object) component11.getComponent()).allowEmptySelection(BashProBundle.message(decodeString(-10375, 18511), null, 2, null));
        ((ModuleDescriptionsComboBox) (Object) component11.getComponent()).setAllModulesFromProject(project);
        component11.setToolTipText(BashProBundle.message(decodeString(-10398, 3869), null, 2, null));
        List list14 = anchoredComponents;
        if (list14 == null) {
            list14 = null;
        }
        list14.add(component11);
        add((Component) (Object) component11);
        this.moduleComponent = component11;
        String s2 = decodeString(-10370, 3208);
        Object[] os1 = new Object[1];
        os1[0] = PluginInfo.INSTANCE.getHintArgument();
        this.hintPane = UiBindingsKt.createHtmlPane(BashProBundle.i18n(s2, os1), null, null, (Color) (Object) JBColor.DARK_GRAY, true);
        JEditorPane pane = this.hintPane;
        if (pane == null) {
            pane = null;
        }
        pane.setVisible(false);
        JEditorPane pane1 = this.hintPane;
        if (pane1 == null) {
            pane1 = null;
        }
        pane1.setBorder(JBUI.Borders.emptyTop(10));
        JEditorPane pane2 = this.hintPane;
        if (pane2 == null) {
            pane2 = null;
        }
        add((Component) pane2);
    }

    @Override
    public void applyTo(CommonProgramRunConfigurationParameters parameters) {
        super.applyTo(parameters);
        ShellRunConfiguration s = (ShellRunConfiguration) parameters;
        ProgramInputRedirectPanel redirectPanel = this.inputRedirectPanel;
        if (redirectPanel == null) {
            redirectPanel = null;
        }
        redirectPanel.applyTo((InputRedirectAware.InputRedirectOptions) parameters);
        ShellRunConfiguration s1 = (ShellRunConfiguration) parameters;
        LabeledComponent component = this.sourceTypeComponent;
        if (component == null) {
            component = null;
        }
        s.setScriptSourceType((ScriptSourceType) ((ComboBox) (Object) component.getComponent()).getSelectedItem());
        ShellRunConfiguration s2 = (ShellRunConfiguration) parameters;
        LabeledComponent scriptPath = this.scriptPathComponent;
        if (scriptPath == null) {
            scriptPath = null;
        }
        s1.setScriptPath(fromTextField((TextAccessor) scriptPath.getComponent(), parameters));
        ShellRunConfiguration s3 = (ShellRunConfiguration) parameters;
        LabeledComponent scriptText = this.scriptTextComponent;
        if (scriptText == null) {
            scriptText = null;
        }
        s2.setScriptText(fromTextField((TextAccessor) scriptText.getComponent(), parameters));
        ShellRunConfiguration s4 = (ShellRunConfiguration) parameters;
        LabeledComponent component1 = this.interpreterComponent;
        if (component1 == null) {
            component1 = null;
        }
        s3.setInterpreterType((InterpreterType) ((ComboBox) (Object) component1.getComponent()).getSelectedItem());
        ShellRunConfiguration s5 = (ShellRunConfiguration) parameters;
        LabeledComponent interpreterPath = this.workingDirectoryComponent;
        if (interpreterPath == null) {
            interpreterPath = null;
        }
        s4.setInterpreterPath(fromTextField((TextAccessor) interpreterPath.getComponent(), parameters));
        LabeledComponent component2 = this.argumentsComponent;
        if (component2 == null) {
            component2 = null;
        }
        s5.setInterpreterOptions(fromTextField((TextAccessor)
                component2.getComponent(), parameters));
        if (this.executionModeComponent != null) {
            LabeledComponent component3 = this.executionModeComponent;
            int i = 0;
            ((ShellRunConfiguration) parameters).setPathMapping((ExecutionMode)
                    ((ComboBox) (Object) component3.getComponent()).getSelectedItem());
        }
        ShellRunConfiguration s7 = (ShellRunConfiguration) parameters;
        JBCheckBox box = this.optionCheckBox;
        if (box == null) {
            box = null;
        }
        s7.setExecuteInTerminal(box.isSelected());
        if (parameters instanceof TestRunConfiguration) {
            TestRunConfiguration testConfiguration = (TestRunConfiguration) parameters;
            LabeledComponent module = this.moduleComponent;
            testConfiguration.setModuleName(((ModuleDescriptionsComboBox)
                    (Object) (module == null
                            ? null
                            : module.getComponent())).getSelectedModuleName());
        }

        updateComponentVisibility((ShellRunConfiguration) parameters);
    }

    @Override
    public void reset(CommonProgramRunConfigurationParameters parameters) {
        super.reset(parameters);
        ShellRunConfiguration s = (ShellRunConfiguration) parameters;
        ProgramInputRedirectPanel redirectPanel = this.inputRedirectPanel;
        if (redirectPanel == null) {
            redirectPanel = null;
        }
        redirectPanel.reset((InputRedirectAware.InputRedirectOptions) parameters);
        LabeledComponent component = this.sourceTypeComponent;
        if (component == null) {
            component = null;
        }
        ((ComboBox) (Object) component.getComponent()).setSelectedItem(((ShellRunConfiguration) parameters).getScriptSourceType());
        LabeledComponent scriptPath = this.scriptPathComponent;
        if (scriptPath == null) {
            scriptPath = null;
        }
        ((MacroComboBoxWithBrowseButton) (Object) scriptPath.getComponent()).setText(((ShellRunConfiguration) parameters).getScriptPath());
        LabeledComponent scriptText = this.scriptTextComponent;
        if (scriptText == null) {
            scriptText = null;
        }
        String s1 = ((ShellRunConfiguration) parameters).getScriptText();
        if (s1 == null) {
            s1 = "";
        }
        ((ExpandableLanguageTextPanel)
                (Object) scriptText.getComponent()).setText(s1);
        LabeledComponent component1 = this.interpreterComponent;
        if (component1 == null) {
            component1 = null;
        }
        ((ComboBox) (Object) component1.getComponent()).setSelectedItem(((ShellRunConfiguration) parameters).getInterpreterType());
        LabeledComponent interpreterPath = this.workingDirectoryComponent;
        if (interpreterPath == null) {
            interpreterPath = null;
        }
        ((MacroComboBoxWithBrowseButton) (Object) interpreterPath.getComponent()).setText(((ShellRunConfiguration) parameters).getInterpreterPath());
        LabeledComponent component2 = this.argumentsComponent;
        if (component2 == null) {
            component2 = null;
        }
        ((RawCommandLineEditor) (Object) component2.getComponent()).setText(((ShellRunConfiguration) parameters).getInterpreterOptions());
        if (this.executionModeComponent != null) {
            LabeledComponent component3 = this.executionModeComponent;
            int i = 0;
            ((ComboBox) (Object) component3.getComponent()).setSelectedItem(((ShellRunConfiguration) parameters).getPathMapping());
        }
        JBCheckBox box = this.optionCheckBox;
        if (box == null) {
            box = null;
        }
        box.setSelected(((ShellRunConfiguration) parameters).isExecuteInTerminal());
        if (parameters instanceof TestRunConfiguration) {
            LabeledComponent module = this.moduleComponent;
            if (module == null) {
                module = null;
            }
            String s3 = ((TestRunConfiguration) parameters).getModuleName();
            if (s3 == null) {
                s3 = "";
            }
            ((ModuleDescriptionsComboBox) (Object) module.getComponent()).setSelectedModule(this.project, s3);
        }
        updateComponentVisibility((ShellRunConfiguration) parameters);
    }

    @Override
    protected void setupAnchor() {
        super.setupAnchor();
        Collection collection = (Collection) CollectionsKt.listOf(this);
        List list = anchoredComponents;
        if (list == null) {
            list = null;
        }
        myAnchor = UIUtil.mergeComponentsWithAnchor((Collection) CollectionsKt.plus(collection, (Iterable) list));
    }

    private final void updateComponentVisibility(ShellRunConfiguration s) {
        boolean currentThreadEdt = EDT.isCurrentThreadEdt();
        boolean showOptions = !this.suppressHints;
        JEditorPane pane = this.hintPane;
        if (pane == null) {
            pane = null;
        }
        boolean showHintPane = false;
        if ((s instanceof TestRunConfiguration) || (s instanceof ProcessRunConfiguration)) {
            showHintPane = true;
        }
        pane.setVisible(showHintPane);

        LabeledComponent module = this.moduleComponent;
        if (module == null) {
            module = null;
        }
        module.setVisible(s instanceof TestRunConfiguration);

        LabeledComponent component = this.interpreterComponent;
        if (component == null) {
            component = null;
        }
        component.setVisible(showOptions);
        JBLabel hint = this.hintLabel;
        if (hint == null) {
            hint = null;
        }
        hint.setVisible(showOptions);
        ProgramInputRedirectPanel redirectPanel = this.inputRedirectPanel;
        if (redirectPanel == null) {
            redirectPanel = null;
        }
        redirectPanel.setVisible(showOptions);

        LabeledComponent component1 = this.interpreterComponent;
        if (component1 == null) {
            component1 = null;
        }
        boolean customInterpreter = ((ComboBox) (Object) component1.getComponent()).getSelectedItem() == InterpreterType.CustomInterpreter;
        LabeledComponent interpreterPath = this.workingDirectoryComponent;
        if (interpreterPath == null) {
            interpreterPath = null;
        }
        interpreterPath.setVisible(customInterpreter && showOptions);
        LabeledComponent component2 = this.argumentsComponent;
        if (component2 == null) {
            component2 = null;
        }
        component2.setVisible(customInterpreter && showOptions);

        JBCheckBox box = this.optionCheckBox;
        if (box == null) {
            box = null;
        }
        box.setVisible(!showOptions);

        boolean notCustomInterpreter = !customInterpreter;
        ScriptLocation helper;
        try {
            helper = s.createRunConfigHelper(notCustomInterpreter);
        } catch (Exception e) {
            if (PluginLogger.getLogger().isTraceEnabled()) {
                PluginLogger.getLogger().debug(decodeString(-10431, -7607), (Throwable) e);
            }
            helper = null;
        }
        ScriptLocation runHelper = helper;
        LabeledComponent component3 = this.sourceTypeComponent;
        if (component3 == null) {
            component3 = null;
        }
        ComboBox<ScriptSourceType> sourceCombo = (ComboBox) (Object)
                component3.getComponent();
        ScriptSourceType selectedItem = (ScriptSourceType) sourceCombo.getSelectedItem();
        LabeledComponent component4 = this.interpreterComponent;
        if (component4 == null) {
            component4 = null;
        }
        ComboBox<InterpreterType> interpreterCombo = (ComboBox) (Object)
                component4.getComponent();
        InterpreterType selectedInterpreter = (InterpreterType) interpreterCombo.getSelectedItem();
        InterpreterType resolvedInterpreter;
        try {
            resolvedInterpreter = ThreadingUtil.runWithProgress(s.getProject(), BashProBundle.message(decodeString(-10399, 16420), null, 2, null), () -> resolveInterpreter(this, selectedItem, runHelper, selectedInterpreter));
            if (resolvedInterpreter == null) {
                resolvedInterpreter = s.getInterpreterType();
            }
        } catch (RuntimeException e) {
            if (PluginLogger.getLogger().isDebugEnabled()) {
                PluginLogger.getLogger().debug(decodeString(-10396, 6924), (Throwable) e);
            }
            resolvedInterpreter = s.getInterpreterType();
        }
        InterpreterType interpreterType = resolvedInterpreter;
        if (this.executionModeComponent != null) {
            LabeledComponent component5 = this.executionModeComponent;
            int i = 0;
            this.executionModeComponent.setVisible(showOptions);
        }
        LabeledComponent component5 = this.executionModeComponent;
        ExecutionMode selectedMode = component5 == null ? ExecutionMode.Identity : (ExecutionMode) ((ComboBox) (Object) component5.getComponent()).getSelectedItem();
        ExecutionMode executionMode = selectedMode;
        Pair pair;
        try {
            pair = ThreadingUtil.runWithProgress(s.getProject(), BashProBundle.message(decodeString(-10376, 27907), null, 2, null),
                    () -> resolveCommand(s, interpreterType, executionMode, selectedItem, runHelper));
        } catch (RuntimeException e) {
            if (PluginLogger.getLogger().isDebugEnabled()) {
                PluginLogger.getLogger().debug(decodeString(-10380, -4078), (Throwable) e);
            }
            pair = null;
        }
        Pair pair1 = pair;
        if (pair1 == null) {
            String s1;
            if (InterpreterWhenMappings.MAPPING[interpreterType.ordinal()] == 1) {
                if (SystemInfoRt.isWindows) {
                    s1 = decodeString(-10387, -16868);
                } else {
                    s1 = decodeString(-10428, -7610);
                }
            } else {
                s1 = decodeString(-10372, 31256);
            }
            String s2 = s1;
            JBLabel hintText = this.hintLabel;
            if (hintText == null) {
                hintText = null;
            }
            hintText.setText(BashProBundle.message(s2, null, 2, null));
            LabeledComponent component6 = this.inputHintComponent;
            if (component6 != null) {
                component6.setVisible(false);
            }
        } else {
            String s3 = customInterpreter ? decodeString(-10397, -23979) : (interpreterType == InterpreterType.Automatic && selectedItem == ScriptSourceType.ScriptPath) ? decodeString(-10381, -25305) : decodeString(-10374, -25854);
            JBLabel hintText = this.hintLabel;
            if (hintText == null) {
                hintText = null;
            }
            Object[] os = new Object[1];
            os[0] = ((ShellRunSettings) pair1.getFirst()).getPresentableText();
            hintText.setText(BashProBundle.i18n(s3, os));
            if (this.inputHintComponent != null && this.executionModeComponent != null) {
                this.inputHintComponent.setVisible(executionMode == ExecutionMode.Automatic && showOptions);
                ((JBLabel) (Object) this.inputHintComponent.getComponent()).setText(((ExecutionMode) pair1.getSecond()).getDescription());
            }
        }
        LabeledComponent component6 = this.sourceTypeComponent;
        if (component6 == null) {
            component6 = null;
        }
        boolean isScriptPath = ((ComboBox) (Object) component6.getComponent()).getSelectedItem() == ScriptSourceType.ScriptPath;
        if (currentThreadEdt) {
            LabeledComponent scriptPath = this.scriptPathComponent;
            if (scriptPath == null) {
                scriptPath = null;
            }
            scriptPath.setVisible(isScriptPath);
            LabeledComponent scriptText = this.scriptTextComponent;
            if (scriptText == null) {
                scriptText = null;
            }
            scriptText.setVisible(!isScriptPath);
        }
        JTextField textField = ((TextFieldWithBrowseButton) (Object)
                myEnvVariablesComponent.getComponent()).getTextField();
        JBTextField field = textField instanceof JBTextField ? (JBTextField) (Object) textField : null;
        if (field != null) {
            JBTextField field1 = field;
            int i1 = 0;
            StatusText emptyText = field1.getEmptyText();
            boolean passParentEnvs = myEnvVariablesComponent.isPassParentEnvs();
            String s1;
            if (passParentEnvs) {
                s1 = BashProBundle.message(decodeString(-10390, -2814), null, 2, null);
            } else {
                if (!passParentEnvs) {
                    s1 = BashProBundle.message(decodeString(-10392, -2899), null, 2, null);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            }
            emptyText.setText(s1);
        }
        JTextField textField1 = myWorkingDirectoryField.getTextField();
        JBTextField field1 = textField1 instanceof JBTextField ? (JBTextField) (Object) textField1 : null;
        if (field1 != null) {
            JBTextField field2 = field1;
            int i1 = 0;
            String s1 = s.getScriptPath();
            if (s1 == null) {
                s1 = "";
            }
            boolean hasScriptDir = FileUtilRt.getParentFile(new File(s1)) != null;
            StatusText emptyText = field2.getEmptyText();
            String s2;
            if (isScriptPath) {
                int i4 = hasScriptDir ? 1 : 0;
                if (i4 == 1) {
                    s2 = BashProBundle.message(decodeString(-10371, 9383), null, 2, null);
                } else if (i4 == 0) {
                    s2 = BashProBundle.message(decodeString(-10378, 28327), null, 2, null);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            } else {
                s2 = BashProBundle.message(decodeString(-10369, 10626), null, 2, null);
            }
            emptyText.setText(s2);
        }
    }

    public final void refreshState(boolean suppressHints, ShellRunConfiguration s) {
        this.suppressHints = suppressHints;
        updateComponentVisibility(s);
    }

    private static final void hideAll(List list, ActionEvent event) {
        DrabeNoSettings.Companion.getInstance().hideOverrideRunTargets = true;
        Iterable iterable = (Iterable) list;
        for (Object obj : iterable) {
            int i = 0;
            ((JComponent) obj).setVisible(false);
        }
    }

    private static final Unit renderSourceLabel(JBLabel label, ScriptSourceType sourceType, int i) {
        label.setText(sourceType.getDisplayName());
        return Unit.INSTANCE;
    }

    private static final void onInterpreterChanged(BashRunConfigPanel panel, ItemEvent event) {
        LabeledComponent interpreterPath = panel.workingDirectoryComponent;
        if (interpreterPath == null) {
            interpreterPath = null;
        }
        interpreterPath.setVisible(event.getItem() == InterpreterType.CustomInterpreter);
    }

    private static final InterpreterType resolveInterpreter(BashRunConfigPanel panel, ScriptSourceType sourceType, ScriptLocation helper, InterpreterType interpreterType) {
        return ShellRunConfiguration.detectInterpreter(panel.project, sourceType, helper, interpreterType);
    }

    private static final Pair resolveCommand(ShellRunConfiguration s, InterpreterType interpreterType, ExecutionMode executionMode, ScriptSourceType sourceType, ScriptLocation helper) {
        return s.resolveShellCommand(interpreterType, executionMode, sourceType, helper, false);
    }

    // Decodes the string with the given id on first use and caches it.
    private static String decodeString(int id, int seed) {
        int slot = (id ^ 0xffffd760) & 0xffff;
        if (encodedStrings[slot] == null) { // not decoded: a string made from its key
            return "BashRunConfigPanel#" + id;
        }
        if (BashRunConfigPanel.decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int keyByte;
            switch (chars[0] & 0xff) {
                case 0: keyByte = 81; break;
                case 1: keyByte = 103; break;
                case 2: keyByte = 146; break;
                case 3: keyByte = 7; break;
                case 4: keyByte = 213; break;
                case 5: keyByte = 105; break;
                case 6: keyByte = 193; break;
                case 7: keyByte = 114; break;
                case 8: keyByte = 89; break;
                case 9: keyByte = 93; break;
                case 10: keyByte = 154; break;
                case 11: keyByte = 209; break;
                case 12: keyByte = 3; break;
                case 13: keyByte = 60; break;
                case 14: keyByte = 157; break;
                case 15: keyByte = 156; break;
                case 16: keyByte = 30; break;
                case 17: keyByte = 138; break;
                case 18: keyByte = 163; break;
                case 19: keyByte = 119; break;
                case 20: keyByte = 211; break;
                case 21: keyByte = 177; break;
                case 22: keyByte = 172; break;
                case 23: keyByte = 217; break;
                case 24: keyByte = 179; break;
                case 25: keyByte = 245; break;
                case 26: keyByte = 20; break;
                case 27: keyByte = 181; break;
                case 28: keyByte = 32; break;
                case 29: keyByte = 39; break;
                case 30: keyByte = 183; break;
                case 31: keyByte = 64; break;
                case 32: keyByte = 23; break;
                case 33: keyByte = 79; break;
                case 34: keyByte = 158; break;
                case 35: keyByte = 9; break;
                case 36: keyByte = 139; break;
                case 37: keyByte = 148; break;
                case 38: keyByte = 220; break;
                case 39: keyByte = 36; break;
                case 40: keyByte = 80; break;
                case 41: keyByte = 67; break;
                case 42: keyByte = 88; break;
                case 43: keyByte = 62; break;
                case 44: keyByte = 253; break;
                case 45: keyByte = 28; break;
                case 46: keyByte = 235; break;
                case 47: keyByte = 129; break;
                case 48: keyByte = 243; break;
                case 49: keyByte = 33; break;
                case 50: keyByte = 198; break;
                case 51: keyByte = 5; break;
                case 52: keyByte = 8; break;
                case 53: keyByte = 200; break;
                case 54: keyByte = 12; break;
                case 55: keyByte = 225; break;
                case 56: keyByte = 43; break;
                case 57: keyByte = 26; break;
                case 58: keyByte = 107; break;
                case 59: keyByte = 162; break;
                case 60: keyByte = 201; break;
                case 61: keyByte = 246; break;
                case 62: keyByte = 74; break;
                case 63: keyByte = 251; break;
                case 64: keyByte = 241; break;
                case 65: keyByte = 102; break;
                case 66: keyByte = 59; break;
                case 67: keyByte = 210; break;
                case 68: keyByte = 238; break;
                case 69: keyByte = 92; break;
                case 70: keyByte = 180; break;
                case 71: keyByte = 132; break;
                case 72: keyByte = 237; break;
                case 73: keyByte = 236; break;
                case 74: keyByte = 112; break;
                case 75: keyByte = 55; break;
                case 76: keyByte = 85; break;
                case 77: keyByte = 91; break;
                case 78: keyByte = 41; break;
                case 79: keyByte = 128; break;
                case 80: keyByte = 31; break;
                case 81: keyByte = 83; break;
                case 82: keyByte = 207; break;
                case 83: keyByte = 108; break;
                case 84: keyByte = 161; break;
                case 85: keyByte = 6; break;
                case 86: keyByte = 212; break;
                case 87: keyByte = 134; break;
                case 88: keyByte = 24; break;
                case 89: keyByte = 170; break;
                case 90: keyByte = 190; break;
                case 91: keyByte = 100; break;
                case 92: keyByte = 169; break;
                case 93: keyByte = 174; break;
                case 94: keyByte = 191; break;
                case 95: keyByte = 221; break;
                case 96: keyByte = 223; break;
                case 97: keyByte = 94; break;
                case 98: keyByte = 109; break;
                case 99: keyByte = 150; break;
                case 100: keyByte = 196; break;
                case 101: keyByte = 228; break;
                case 102: keyByte = 70; break;
                case 103: keyByte = 61; break;
                case 104: keyByte = 231; break;
                case 105: keyByte = 121; break;
                case 106: keyByte = 155; break;
                case 107: keyByte = 117; break;
                case 108: keyByte = 125; break;
                case 109: keyByte = 99; break;
                case 110: keyByte = 4; break;
                case 111: keyByte = 137; break;
                case 112: keyByte = 19; break;
                case 113: keyByte = 78; break;
                case 114: keyByte = 240; break;
                case 115: keyByte = 44; break;
                case 116: keyByte = 153; break;
                case 117: keyByte = 98; break;
                case 118: keyByte = 184; break;
                case 119: keyByte = 84; break;
                case 120: keyByte = 72; break;
                case 121: keyByte = 175; break;
                case 122: keyByte = 69; break;
                case 123: keyByte = 255; break;
                case 124: keyByte = 216; break;
                case 125: keyByte = 219; break;
                case 126: keyByte = 195; break;
                case 127: keyByte = 151; break;
                case 128: keyByte = 38; break;
                case 129: keyByte = 37; break;
                case 130: keyByte = 45; break;
                case 131: keyByte = 250; break;
                case 132: keyByte = 249; break;
                case 133: keyByte = 214; break;
                case 134: keyByte = 127; break;
                case 135: keyByte = 147; break;
                case 136: keyByte = 42; break;
                case 137: keyByte = 18; break;
                case 138: keyByte = 113; break;
                case 139: keyByte = 76; break;
                case 140: keyByte = 222; break;
                case 141: keyByte = 65; break;
                case 142: keyByte = 186; break;
                case 143: keyByte = 56; break;
                case 144: keyByte = 47; break;
                case 145: keyByte = 50; break;
                case 146: keyByte = 188; break;
                case 147: keyByte = 110; break;
                case 148: keyByte = 232; break;
                case 149: keyByte = 95; break;
                case 150: keyByte = 131; break;
                case 151: keyByte = 16; break;
                case 152: keyByte = 176; break;
                case 153: keyByte = 57; break;
                case 154: keyByte = 185; break;
                case 155: keyByte = 152; break;
                case 156: keyByte = 71; break;
                case 157: keyByte = 48; break;
                case 158: keyByte = 54; break;
                case 159: keyByte = 234; break;
                case 160: keyByte = 182; break;
                case 161: keyByte = 73; break;
                case 162: keyByte = 96; break;
                case 163: keyByte = 40; break;
                case 164: keyByte = 49; break;
                case 165: keyByte = 171; break;
                case 166: keyByte = 123; break;
                case 167: keyByte = 75; break;
                case 168: keyByte = 0; break;
                case 169: keyByte = 97; break;
                case 170: keyByte = 135; break;
                case 171: keyByte = 124; break;
                case 172: keyByte = 145; break;
                case 173: keyByte = 82; break;
                case 174: keyByte = 227; break;
                case 175: keyByte = 142; break;
                case 176: keyByte = 252; break;
                case 177: keyByte = 133; break;
                case 178: keyByte = 206; break;
                case 179: keyByte = 63; break;
                case 180: keyByte = 104; break;
                case 181: keyByte = 22; break;
                case 182: keyByte = 233; break;
                case 183: keyByte = 87; break;
                case 184: keyByte = 14; break;
                case 185: keyByte = 248; break;
                case 186: keyByte = 21; break;
                case 187: keyByte = 58; break;
                case 188: keyByte = 187; break;
                case 189: keyByte = 34; break;
                case 190: keyByte = 189; break;
                case 191: keyByte = 203; break;
                case 192: keyByte = 25; break;
                case 193: keyByte = 144; break;
                case 194: keyByte = 244; break;
                case 195: keyByte = 17; break;
                case 196: keyByte = 53; break;
                case 197: keyByte = 140; break;
                case 198: keyByte = 166; break;
                case 199: keyByte = 254; break;
                case 200: keyByte = 111; break;
                case 201: keyByte = 120; break;
                case 202: keyByte = 46; break;
                case 203: keyByte = 202; break;
                case 204: keyByte = 208; break;
                case 205: keyByte = 52; break;
                case 206: keyByte = 2; break;
                case 207: keyByte = 204; break;
                case 208: keyByte = 66; break;
                case 209: keyByte = 136; break;
                case 210: keyByte = 165; break;
                case 211: keyByte = 143; break;
                case 212: keyByte = 130; break;
                case 213: keyByte = 13; break;
                case 214: keyByte = 230; break;
                case 215: keyByte = 229; break;
                case 216: keyByte = 160; break;
                case 217: keyByte = 239; break;
                case 218: keyByte = 90; break;
                case 219: keyByte = 27; break;
                case 220: keyByte = 116; break;
                case 221: keyByte = 226; break;
                case 222: keyByte = 86; break;
                case 223: keyByte = 141; break;
                case 224: keyByte = 115; break;
                case 225: keyByte = 10; break;
                case 226: keyByte = 194; break;
                case 227: keyByte = 68; break;
                case 228: keyByte = 215; break;
                case 229: keyByte = 29; break;
                case 230: keyByte = 205; break;
                case 231: keyByte = 224; break;
                case 232: keyByte = 199; break;
                case 233: keyByte = 101; break;
                case 234: keyByte = 15; break;
                case 235: keyByte = 51; break;
                case 236: keyByte = 167; break;
                case 237: keyByte = 126; break;
                case 238: keyByte = 173; break;
                case 239: keyByte = 11; break;
                case 240: keyByte = 149; break;
                case 241: keyByte = 218; break;
                case 242: keyByte = 242; break;
                case 243: keyByte = 197; break;
                case 244: keyByte = 164; break;
                case 245: keyByte = 159; break;
                case 246: keyByte = 192; break;
                case 247: keyByte = 168; break;
                case 248: keyByte = 77; break;
                case 249: keyByte = 1; break;
                case 250: keyByte = 106; break;
                case 251: keyByte = 247; break;
                case 252: keyByte = 35; break;
                case 253: keyByte = 122; break;
                case 254: keyByte = 178; break;
                default: keyByte = 118; break;
            }
            int key = keyByte;
            int evenKey = (seed & 0xff) - key;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((seed & 0xffff) >>> 8) - key;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                int parity = i % 2;
                char ch = chars[i];
                if (parity == 0) {
                    chars[i] = (char) (ch ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (ch ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            BashRunConfigPanel.decodedStrings[slot] = new String(chars).intern();
        }
        return BashRunConfigPanel.decodedStrings[slot];
    }
}
