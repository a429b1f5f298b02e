/*
 * Application service that gathers BashProRunConfigurationExtension implementations from their
 * extension point and applies them to ShellRunConfiguration instances. getInstance hands back one
 * shared manager, created on the first call through the Companion.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.configuration.RunConfigurationExtensionsManager;
import com.intellij.openapi.components.Service;

@Service
public final class BashProRunConfigurationExtensionsManager extends RunConfigurationExtensionsManager<ShellRunConfiguration, BashProRunConfigurationExtension> {

    public static final Companion Companion = new Companion(null);

    public BashProRunConfigurationExtensionsManager() {

        // Binding to the extension point here lets the base class find every registered extension.
        super(BashProRunConfigurationExtension.EP_NAME);
    }

    public static final BashProRunConfigurationExtensionsManager getInstance() {

        return Companion.getInstance();
    }

    /** The one manager of the application, made on first use. */
    public static final class Companion {
        private BashProRunConfigurationExtensionsManager instance;

        private Companion(Object marker) {
        }

        /**
         * Synchronized so two threads making the first call at once still share a single manager.
         */
        public synchronized BashProRunConfigurationExtensionsManager getInstance() {
            if (instance == null) instance = new BashProRunConfigurationExtensionsManager();
            return instance;
        }
    }
}
