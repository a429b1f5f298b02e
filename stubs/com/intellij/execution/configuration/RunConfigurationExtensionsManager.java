// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.configuration;

import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.RunConfigurationBase;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.configurations.RunnerSettings;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.extensions.ExtensionPointName;

import java.util.List;

/** Hands a run configuration to the extensions of its extension point that apply to it. */
public class RunConfigurationExtensionsManager<U extends RunConfigurationBase<?>, T extends RunConfigurationExtensionBase<U>> {
    private final ExtensionPointName<T> extensionPoint;

    public RunConfigurationExtensionsManager(ExtensionPointName<T> extensionPoint) {
        this.extensionPoint = extensionPoint;
    }

    private List<T> applicable(U configuration, RunnerSettings runnerSettings) {
        if (!ApplicationManager.getApplication().getExtensionArea().hasExtensionPoint(extensionPoint)) return List.of();
        return extensionPoint.getExtensionList().stream()
                .filter(e -> e.isApplicableFor(configuration) && e.isEnabledFor(configuration, runnerSettings)).toList();
    }

    public void patchCommandLine(U configuration, RunnerSettings runnerSettings, GeneralCommandLine commandLine, String runnerId) {
        for (T extension : applicable(configuration, runnerSettings)) extension.patchCommandLine(configuration, runnerSettings, commandLine, runnerId);
    }

    public void attachExtensionsToProcess(U configuration, ProcessHandler handler, RunnerSettings runnerSettings) {
        for (T extension : applicable(configuration, runnerSettings)) extension.attachToProcess(configuration, handler, runnerSettings);
    }
}
