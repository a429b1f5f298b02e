// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.configurations;

import com.intellij.openapi.extensions.ExtensionPointName;

/** Finds the registered configuration types. */
public final class ConfigurationTypeUtil {
    public static final ExtensionPointName<ConfigurationType> CONFIGURATION_TYPE_EP = ExtensionPointName.create("com.intellij.configurationType");

    private ConfigurationTypeUtil() {
    }

    /** The instance of the class that plugin.xml registers under {@code com.intellij.configurationType}. */
    public static <T extends ConfigurationType> T findConfigurationType(Class<T> type) {
        for (ConfigurationType candidate : CONFIGURATION_TYPE_EP.getExtensionList()) {
            if (type.isInstance(candidate)) return type.cast(candidate);
        }
        throw new IllegalStateException("not registered: " + type.getName());
    }
}
