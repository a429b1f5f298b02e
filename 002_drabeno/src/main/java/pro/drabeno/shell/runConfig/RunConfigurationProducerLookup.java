/*
 * Fetches the registered ExecutableFileConfigurationProducer instance from IntelliJ's
 * run-configuration producer registry.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.actions.RunConfigurationProducer;

import org.jetbrains.annotations.NotNull;

public final class RunConfigurationProducerLookup {

    @NotNull
    public static final ExecutableFileConfigurationProducer getRunProducer() {

        return RunConfigurationProducer.getInstance(ExecutableFileConfigurationProducer.class);
    }
}
