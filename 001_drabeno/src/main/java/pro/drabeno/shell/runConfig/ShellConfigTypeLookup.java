/*
 * Looks up the registered ShellRunConfigurationType through ConfigurationTypeUtil on each call,
 * without caching it.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.configurations.ConfigurationTypeUtil;

public final class ShellConfigTypeLookup {

    public static final ShellRunConfigurationType getConfigurationType() {
        ShellRunConfigurationType configurationType = ConfigurationTypeUtil.findConfigurationType(ShellRunConfigurationType.class);
        return configurationType;
    }
}
