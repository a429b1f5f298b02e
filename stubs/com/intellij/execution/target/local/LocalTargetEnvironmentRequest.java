// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.target.local;

import com.intellij.execution.target.TargetEnvironment;
import com.intellij.execution.target.TargetEnvironmentConfiguration;
import com.intellij.execution.target.TargetEnvironmentRequest;
import com.intellij.execution.target.TargetPlatform;
import com.intellij.execution.target.TargetProgressIndicator;

import java.util.HashSet;
import java.util.Set;

/** The request for this machine: it has no target configuration, and nothing is uploaded. */
public class LocalTargetEnvironmentRequest implements TargetEnvironmentRequest {
    private final Set<TargetEnvironment.UploadRoot> uploadVolumes = new HashSet<>();

    @Override
    public TargetEnvironmentConfiguration getConfiguration() {
        return null;
    }

    @Override
    public TargetPlatform getTargetPlatform() {
        return TargetPlatform.CURRENT;
    }

    @Override
    public void setProjectPathOnTarget(String path) {
    }

    @Override
    public Set<TargetEnvironment.UploadRoot> getUploadVolumes() {
        return uploadVolumes;
    }

    @Override
    public LocalTargetEnvironment prepareEnvironment(TargetProgressIndicator progressIndicator) {
        return new LocalTargetEnvironment();
    }
}
