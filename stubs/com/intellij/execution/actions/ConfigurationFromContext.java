// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.actions;

import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.psi.PsiElement;

/** A run configuration a producer made from a context, with the element it was made from. */
public class ConfigurationFromContext {
    private final RunConfiguration configuration;

    public ConfigurationFromContext(RunConfiguration configuration, PsiElement sourceElement) {
        this.configuration = configuration;
    }

    public RunConfiguration getConfiguration() {
        return configuration;
    }
}
