/*
 * Base for wizard steps that hold a fixed title and a WizardState passed in at construction.
 * Subclasses read the state through getForm. By default a step offers no icon and no preferred
 * focus component.
 */
package pro.drabeno;

import com.intellij.ide.wizard.Step;

import javax.swing.Icon;
import javax.swing.JComponent;

public abstract class TitledFormStep implements Step {
    private final String title;
    private final WizardState form;

    public TitledFormStep(String str, WizardState form) {
        this.title = str;
        this.form = form;
    }

    public final String getTitle() {
        return this.title;
    }

    protected final WizardState getForm() {
        return this.form;
    }

    public Icon getIcon() {
        return null;
    }

    public JComponent getPreferredFocusedComponent() {
        return null;
    }
}
