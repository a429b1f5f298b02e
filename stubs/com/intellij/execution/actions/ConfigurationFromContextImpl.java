// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.actions;

import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.psi.PsiElement;

/** A kept run configuration that a producer found for a context. */
public class ConfigurationFromContextImpl extends ConfigurationFromContext {
    public ConfigurationFromContextImpl(RunConfigurationProducer<?> producer, RunnerAndConfigurationSettings settings, PsiElement sourceElement) {
        super(settings.getConfiguration(), sourceElement);
    }
}
