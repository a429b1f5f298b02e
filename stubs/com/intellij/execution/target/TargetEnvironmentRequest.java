// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.target;

import com.intellij.execution.ExecutionException;

import java.util.Set;

/** What a run needs of its target: the target's configuration (none for the local machine) and the volumes to upload. */
public interface TargetEnvironmentRequest {
    TargetEnvironmentConfiguration getConfiguration();

    TargetPlatform getTargetPlatform();

    void setProjectPathOnTarget(String path);

    Set<TargetEnvironment.UploadRoot> getUploadVolumes();

    TargetEnvironment prepareEnvironment(TargetProgressIndicator progressIndicator) throws ExecutionException;
}
