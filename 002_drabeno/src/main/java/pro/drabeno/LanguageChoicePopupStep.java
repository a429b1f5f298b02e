/*
 * Searchable list popup of strings with the first item preselected. Choosing an item passes it to
 * LanguageChooser.applyLanguage for the stored project and closes the popup.
 */
package pro.drabeno;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.PopupStep;
import com.intellij.openapi.ui.popup.util.BaseListPopupStep;

import java.util.List;

import javax.swing.Icon;

public final class LanguageChoicePopupStep extends BaseListPopupStep<String> {
    final LanguageChooser chooser;
    final Project project;

    LanguageChoicePopupStep(List<String> list, LanguageChooser chooser, Project project, String popupTitle, Icon icon) {
        super(popupTitle, list, icon);
        this.chooser = chooser;
        this.project = project;
    }

    @Override
    public PopupStep<?> onChosen(String selectedValue, boolean finalChoice) {
        LanguageChooser.applyLanguage(this.chooser, this.project, selectedValue);
        // FINAL_CHOICE closes the popup instead of opening a nested step.
        return FINAL_CHOICE;
    }

    public boolean isSpeedSearchEnabled() {
        return true;
    }

    /**
     * Index 0 means the first entry of the list is highlighted when the popup opens.
     */
    public int getDefaultOptionIndex() {
        return 0;
    }
}
