/*
 * Application-level service that manages run configuration extensions for BashProRunConfiguration,
 * drawn from BashProRunConfigurationExtension.EP_NAME; getInstance delegates to the companion
 * object.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.configuration.RunConfigurationExtensionsManager;
import com.intellij.openapi.components.Service;

@Service(Service.Level.APP)
public final class RunConfigExtensionsService extends RunConfigurationExtensionsManager<BashProRunConfiguration, BashProRunConfigurationExtension> {
    public static final Companion COMPANION = new Companion(null);

    public RunConfigExtensionsService() {
        super(BashProRunConfigurationExtension.EP_NAME);
    }

    public static final RunConfigExtensionsService getInstance() {
        return COMPANION.getInstance();
    }
}
