/*
 * Run-configuration producer that recognizes contexts matching an existing shell run configuration
 * but never builds a new one. findOrCreateConfigurationFromContext returns the existing settings
 * wrapped with the PSI location, or null when there is no location or no match.
 * setupConfigurationFromContext always answers false, so the platform gets nothing to create from
 * a fresh context.
 */
package pro.drabeno;

import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.actions.ConfigurationContext;
import com.intellij.execution.actions.ConfigurationFromContext;
import com.intellij.execution.actions.ConfigurationFromContextImpl;
import com.intellij.execution.actions.LazyRunConfigurationProducer;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pro.drabeno.shell.runConfig.BashProRunConfiguration;
import pro.drabeno.shell.runConfig.ScriptContextUtil;

public final class ShellConfigurationProducer extends LazyRunConfigurationProducer<TestRunConfiguration> {
    public ShellConfigurationProducer() {
    }

    @NotNull
    public ConfigurationFactory getConfigurationFactory() {
        // The factory comes from the configuration type lookup, so configurations this producer
        // handles belong to that type.
        return ConfigurationTypeLookup.getConfigurationType();
    }

    @Override
    public boolean isConfigurationFromContext(@NotNull TestRunConfiguration runConfiguration, @NotNull ConfigurationContext context) {
        // Requires the configuration to be a BashProRunConfiguration, since the cast throws
        // otherwise, and leaves the actual match decision to ScriptContextUtil.
        return ScriptContextUtil.isConfigurationMatching((BashProRunConfiguration) runConfiguration, context);
    }

    @Nullable
    public ConfigurationFromContext findOrCreateConfigurationFromContext(@NotNull ConfigurationContext context) {
        PsiElement location = context.getPsiLocation();
        if (location == null) {
            return null;
        } else {
            // The inherited lookup checks existing settings through isConfigurationFromContext, so
            // a match here depends on ScriptContextUtil.
            RunnerAndConfigurationSettings existingConfiguration = this.findExistingConfiguration(context);
            if (existingConfiguration == null) {
                return null;
            } else {
                return new ConfigurationFromContextImpl(this, existingConfiguration, location);
            }
        }
    }

    @Override
    protected boolean setupConfigurationFromContext(@NotNull TestRunConfiguration runConfiguration, @NotNull ConfigurationContext context, @NotNull Ref<PsiElement> sourceElement) {
        return false;
    }
}
