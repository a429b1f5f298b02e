// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution;

import com.intellij.openapi.project.Project;

import java.util.Map;

/** A run configuration with program parameters, a working directory and environment variables. */
public interface CommonProgramRunConfigurationParameters {
    Project getProject();

    void setProgramParameters(String value);

    String getProgramParameters();

    void setWorkingDirectory(String value);

    String getWorkingDirectory();

    void setEnvs(Map<String, String> envs);

    Map<String, String> getEnvs();

    void setPassParentEnvs(boolean passParentEnvs);

    boolean isPassParentEnvs();
}
