package pro.drabeno.shell.runConfig;

import com.intellij.execution.configurations.ConfigurationTypeUtil;

public final class ShellConfigTypeLookup {

    public static final BashProConfigurationType getConfigurationType() {
        BashProConfigurationType configurationType = ConfigurationTypeUtil.findConfigurationType(BashProConfigurationType.class);
        return configurationType;
    }
}
