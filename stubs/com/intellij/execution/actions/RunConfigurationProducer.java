// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.actions;

import com.intellij.execution.RunManager;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.extensions.ExtensionPointName;

/** A producer of run configurations from a context, registered as a `runConfigurationProducer`. */
public abstract class RunConfigurationProducer<T extends RunConfiguration> {
    private static final ExtensionPointName<RunConfigurationProducer<?>> EP_NAME =
            ExtensionPointName.create("com.intellij.runConfigurationProducer");

    /** The registered producer of the given class, or null. */
    public static <T extends RunConfigurationProducer<?>> T getInstance(Class<? extends T> producerClass) {
        for (RunConfigurationProducer<?> producer : EP_NAME.getExtensionList()) {
            if (producerClass.isInstance(producer)) return producerClass.cast(producer);
        }
        return null;
    }

    public abstract ConfigurationFactory getConfigurationFactory();

    public abstract boolean isConfigurationFromContext(T configuration, ConfigurationContext context);

    /** The project's kept configuration of this producer's type that matches the context, or null. */
    @SuppressWarnings("unchecked")
    protected RunnerAndConfigurationSettings findExistingConfiguration(ConfigurationContext context) {
        for (RunnerAndConfigurationSettings settings : RunManager.getInstance(context.getProject()).getAllSettings()) {
            RunConfiguration configuration = settings.getConfiguration();
            if (configuration.getType() == getConfigurationFactory().getType() && isConfigurationFromContext((T) configuration, context)) {
                return settings;
            }
        }
        return null;
    }
}
