package pro.drabeno;

import com.intellij.execution.configurations.ConfigurationTypeUtil;

public final class ConfigurationTypeLookup {
    public static final BashConfigurationType getConfigurationType() {
        return(BashConfigurationType) ConfigurationTypeUtil.findConfigurationType(BashConfigurationType.class);
    }
}
