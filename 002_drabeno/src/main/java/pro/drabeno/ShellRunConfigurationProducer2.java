/*
 * Run configuration producer for shell configurations that never builds a new configuration.
 * setupConfigurationFromContext always returns false. findOrCreateConfigurationFromContext returns
 * null when the context has no PSI location or no existing configuration matches; otherwise it
 * wraps the match together with the location element. Whether a configuration matches a context is
 * decided by ScriptConfigUtil.matchesContext, and new configurations come from
 * ShellConfigurationType's factory.
 */
package pro.drabeno;

import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.actions.ConfigurationContext;
import com.intellij.execution.actions.ConfigurationFromContext;
import com.intellij.execution.actions.ConfigurationFromContextImpl;
import com.intellij.execution.actions.LazyRunConfigurationProducer;
import com.intellij.execution.actions.RunConfigurationProducer;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiElement;

public final class ShellRunConfigurationProducer2 extends LazyRunConfigurationProducer<ShellRunConfigBase> {
  public ConfigurationFactory getConfigurationFactory() {
    return ShellConfigurationType.getFactory();
  }

  @Override
  public boolean isConfigurationFromContext(ShellRunConfigBase configuration, ConfigurationContext context) {
    // The configuration is cast to ShellRunConfiguration before matching.
    return pro.drabeno.shell.runConfig.ScriptConfigUtil.matchesContext((pro.drabeno.shell.runConfig.ShellRunConfiguration) configuration, context);
  }

  public ShellRunConfigurationProducer2() {
    super();
  }

  public ConfigurationFromContext findOrCreateConfigurationFromContext(ConfigurationContext context) {
    PsiElement element = context.getPsiLocation();
    if (element == null) {
      return null;
    } else {
      // Only configurations that already exist are looked up; a miss yields null instead of
      // creating one.
      RunnerAndConfigurationSettings settings = findExistingConfiguration(context);
      if (settings == null) {
        return null;
      } else {
        return (ConfigurationFromContext) (new ConfigurationFromContextImpl((RunConfigurationProducer) this, settings, element));
      }
    }
  }

  @Override
  protected boolean setupConfigurationFromContext(ShellRunConfigBase configuration, ConfigurationContext context, Ref<PsiElement> sourceElement) {
    // Returning false keeps the platform from offering a newly created configuration for any
    // context.
    return false;
  }
}
