/*
 * Gives static access to the platform-registered ShellRunConfigurationType instance, found by its
 * class through ConfigurationTypeUtil.
 */
package pro.drabeno;

import com.intellij.execution.configurations.ConfigurationTypeUtil;
import pro.drabeno.shell.runConfig.ShellRunConfigurationType;

public final class ConfigurationTypeLookup {
    public static final ShellRunConfigurationType getConfigurationType() {
        return ConfigurationTypeUtil.findConfigurationType(ShellRunConfigurationType.class);
    }
}
