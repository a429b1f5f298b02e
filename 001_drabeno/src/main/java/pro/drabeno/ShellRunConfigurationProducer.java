/*
 * Run-configuration producer that never builds a new configuration from context. It only matches
 * the context against existing configurations of its factory's type.
 */
package pro.drabeno;

import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.actions.ConfigurationContext;
import com.intellij.execution.actions.ConfigurationFromContext;
import com.intellij.execution.actions.ConfigurationFromContextImpl;
import com.intellij.execution.actions.LazyRunConfigurationProducer;
import com.intellij.execution.actions.RunConfigurationProducer;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiElement;

public final class ShellRunConfigurationProducer extends LazyRunConfigurationProducer<ProcessRunConfiguration> implements DumbAware {

    @Override
    public ConfigurationFactory getConfigurationFactory() {
        return ShellConfigurationType.getFactory();
    }

    @Override
    public boolean isConfigurationFromContext(ProcessRunConfiguration configuration, ConfigurationContext context) {
        // The configuration is cast to `BashProRunConfiguration` before matching, so this check
        // expects configurations of that class.
        return pro.drabeno.shell.runConfig.ScriptContextUtil.isConfigurationMatching((pro.drabeno.shell.runConfig.BashProRunConfiguration)configuration, context);
    }

    @Override
    protected boolean setupConfigurationFromContext(ProcessRunConfiguration configuration, ConfigurationContext context, Ref<PsiElement> sourceElement) {
        // Returning false means this producer never fills in a fresh configuration from the
        // context.
        return false;
    }

    @Override
    public ConfigurationFromContext findOrCreateConfigurationFromContext(ConfigurationContext context) {
        // Without a PSI location there is nothing to match, so no result is produced.
        PsiElement psiLocation = context.getPsiLocation();
        if (psiLocation == null) {
            return null;
        }
        PsiElement element  = psiLocation;

        // The platform's lookup checks existing configurations of this producer's type through
        // `isConfigurationFromContext`. A null result means none matched.
        RunnerAndConfigurationSettings settings = findExistingConfiguration(context);
        if (settings == null) {
            return null;
        }
        return new ConfigurationFromContextImpl((RunConfigurationProducer) this, settings, element);
    }

}
