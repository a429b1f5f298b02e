package pro.drabeno;

import com.intellij.openapi.ui.DialogPanel;

import javax.swing.JCheckBox;

import kotlin.jvm.functions.Function0;

/**
 * Builds the options panel of the unused-variable inspection: whether names with a leading `_` are left alone (the check
 * box shows what IgnoreUnderscoreNamesProvider reads).
 */
final class InspectionPanelInitializer implements Function0<DialogPanel> {
    private final BashInspection inspection;

    InspectionPanelInitializer(BashInspection inspection) {
        this.inspection = inspection;
    }

    @Override
    public DialogPanel invoke() {
        DialogPanel panel = new DialogPanel();
        JCheckBox ignoreUnderscoreNames = new JCheckBox("IGNORE_UNDERSCORE_NAMES", new IgnoreUnderscoreNamesProvider(inspection).invoke());
        panel.add(ignoreUnderscoreNames);
        panel.onApply(() -> inspection.ignoreUnderscoreNames = ignoreUnderscoreNames.isSelected());
        return panel;
    }
}
