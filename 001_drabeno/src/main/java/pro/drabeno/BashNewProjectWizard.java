/*
 * Registers a Bash entry in the new-project wizard, exposing a fixed icon, a localized name and an
 * ordinal. The name is looked up in the message bundle once per instance, using a key restored
 * when the class loads. Each call to createStep builds a fresh NewBashProjectWizardStep under the
 * given parent step.
 */
package pro.drabeno;

import com.intellij.ide.wizard.NewProjectWizardStep;
import com.intellij.ide.wizard.language.LanguageGeneratorNewProjectWizard;

import javax.swing.Icon;

import pro.drabeno.messages.BashProBundle;

public final class BashNewProjectWizard implements LanguageGeneratorNewProjectWizard {

    /**
     * Decoded once when the class initializes, so the bundle lookup below always sees the restored
     * key.
     */
    private static final String MESSAGE_KEY = decode("");

    private final Icon icon = BashIcons.PROJECT_WIZARD;
    /**
     * Resolved at construction time, so later locale changes do not affect an instance that
     * already exists.
     */
    private final String name = BashProBundle.message(MESSAGE_KEY, null, 2, null);
    private final int ordinal = 300;

    // Restores an XOR-masked string constant.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            // The mask repeats every seven characters, and each character is XORed with 43 ^ mask;
            // because XOR undoes itself, applying the same masks again returns the input.
            int mask = switch (index % 7) {
                case 0 -> 14;
                case 1 -> 2;
                case 2 -> 127;
                case 3 -> 122;
                case 4 -> 31;
                case 5 -> 33;
                default -> 62;
            };
            chars[index] = (char) (chars[index] ^ (43 ^ mask));
            index++;
        }
        // Interning makes equal decoded constants share one String instance.
        return new String(chars).intern();
    }

    @Override
    public Icon getIcon() {
        return this.icon;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int getOrdinal() {
        return this.ordinal;
    }

    @Override
    public NewProjectWizardStep createStep(NewProjectWizardStep parent) {
        return new NewBashProjectWizardStep(parent);
    }
}
