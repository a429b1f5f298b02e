/*
 * Lets the run-configuration system recognize shell configurations from a context without ever
 * creating new ones. Matching is left to ScriptConfigUtil. findOrCreateConfigurationFromContext
 * only wraps a configuration that already exists for the context. As a DumbAware producer it stays
 * available while indexes are being built.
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

import pro.drabeno.shell.runConfig.ScriptConfigUtil;
import pro.drabeno.shell.runConfig.ShellRunConfiguration;
import pro.drabeno.shell.runConfig.ShellRunConfigurationType;

public final class ShellRunConfigurationProducer extends LazyRunConfigurationProducer<ShellRunConfiguration> implements DumbAware {
   public ConfigurationFactory getConfigurationFactory() {
      return ShellRunConfigurationType.factory();
   }

   @Override
   public boolean isConfigurationFromContext(ShellRunConfiguration configuration, ConfigurationContext context) {
      return ScriptConfigUtil.matchesContext(configuration, context);
   }

   public ConfigurationFromContext findOrCreateConfigurationFromContext(ConfigurationContext context) {
      PsiElement location = context.getPsiLocation();
      // Without a PSI location there is nothing to match against, so no configuration is offered.
      if (location == null) {
         return null;
      }

      RunnerAndConfigurationSettings configuration = this.findExistingConfiguration(context);
      // A miss returns null rather than falling back to a new configuration.
      if (configuration == null) {
         return null;
      }

      return (ConfigurationFromContext) new ConfigurationFromContextImpl((RunConfigurationProducer) this, configuration, location);
   }

   @Override
   protected boolean setupConfigurationFromContext(ShellRunConfiguration configuration, ConfigurationContext context, Ref<PsiElement> sourceElement) {
      // Returning false refuses to set up a fresh configuration, so a context never produces a new
      // one through this producer.
      return false;
   }
}
