package pro.drabeno.shell;

import com.intellij.usages.impl.rules.UsageType;

/**
 * The usage types of the shell's own: a use of a function's name, and a use of a special variable. Their texts are
 * not in the sources, so each is named by its key.
 */
public final class ShellUsageTypes {
    private static final UsageType NAMED_ELEMENT = new UsageType(() -> "ShellUsageTypes.namedElementUsage");
    private static final UsageType SPECIAL_VARIABLE = new UsageType(() -> "ShellUsageTypes.specialVariableUsage");

    private ShellUsageTypes() {
    }

    public static UsageType namedElementUsage() {
        return NAMED_ELEMENT;
    }

    public static UsageType specialVariableUsage() {
        return SPECIAL_VARIABLE;
    }
}
