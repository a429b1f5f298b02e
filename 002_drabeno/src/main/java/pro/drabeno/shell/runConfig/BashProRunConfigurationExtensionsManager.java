package pro.drabeno.shell.runConfig;

import com.intellij.execution.configuration.RunConfigurationExtensionsManager;
import com.intellij.openapi.components.Service;

@Service (Service.Level.APP)
public final class BashProRunConfigurationExtensionsManager extends RunConfigurationExtensionsManager<ShellRunConfiguration, BashProRunConfigurationExtension> {

    public static final Companion Companion = new Companion(null);

    public BashProRunConfigurationExtensionsManager() {

        super(BashProRunConfigurationExtension.EP_NAME);
    }

    public static final BashProRunConfigurationExtensionsManager getInstance() {

        return Companion.getInstance();
    }
}
