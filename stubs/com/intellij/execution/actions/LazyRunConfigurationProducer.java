// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.actions;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiElement;

/**
 * Makes a run configuration of its factory from a context, as the host does: a new configuration from the factory's
 * template, which the producer sets up, or nothing when the producer declines.
 */
public abstract class LazyRunConfigurationProducer<T extends RunConfiguration> extends RunConfigurationProducer<T> {
    public abstract ConfigurationFactory getConfigurationFactory();

    protected abstract boolean setupConfigurationFromContext(T configuration, ConfigurationContext context, Ref<PsiElement> sourceElement);

    public abstract boolean isConfigurationFromContext(T configuration, ConfigurationContext context);

    public boolean shouldReplace(ConfigurationFromContext self, ConfigurationFromContext other) {
        return false;
    }

    public boolean isPreferredConfiguration(ConfigurationFromContext self, ConfigurationFromContext other) {
        return true;
    }

    @SuppressWarnings("unchecked")
    public ConfigurationFromContext createConfigurationFromContext(ConfigurationContext context) {
        ConfigurationFactory factory = getConfigurationFactory();
        T configuration = (T) factory.createTemplateConfiguration(context.getProject());
        Ref<PsiElement> ref = new Ref<>(context.getPsiLocation());
        if (!setupConfigurationFromContext(configuration, context, ref)) return null;
        return new ConfigurationFromContext(configuration, ref.get());
    }
}
