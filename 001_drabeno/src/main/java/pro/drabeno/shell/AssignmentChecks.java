package pro.drabeno.shell;

import pro.drabeno.NamedDeclaration;
import pro.drabeno.ShellAssignmentElement;
import pro.drabeno.ShellNameRules;

/**
 * Checks on assignment words.
 */
public final class AssignmentChecks {
    private AssignmentChecks() {
    }

    /** Whether the assignment names a variable by a valid name. */
    public static boolean hasValidName(ShellAssignmentElement assignment) {
        NamedDeclaration nameElement = assignment.getNameElement();
        return nameElement != null && ShellNameRules.INSTANCE.isValidName(nameElement.getNameText());
    }
}
