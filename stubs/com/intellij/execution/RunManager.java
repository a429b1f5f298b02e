// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.UserDataHolderEx;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The run configurations a project keeps. */
public class RunManager {
    private static final Key<RunManager> KEY = Key.create("RunManager");
    private final List<RunnerAndConfigurationSettings> settings = new CopyOnWriteArrayList<>();

    public static RunManager getInstance(Project project) {
        return ((UserDataHolderEx) project).putUserDataIfAbsent(KEY, new RunManager());
    }

    public RunnerAndConfigurationSettings createConfiguration(RunConfiguration configuration, ConfigurationFactory factory) {
        return () -> configuration;
    }

    public void addConfiguration(RunnerAndConfigurationSettings configuration) {
        settings.add(configuration);
    }

    public List<RunnerAndConfigurationSettings> getAllSettings() {
        return settings;
    }
}
