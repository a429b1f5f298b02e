// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.target;

import com.intellij.execution.configurations.RunProfile;

/** A run profile that can run on a run target. */
public interface TargetEnvironmentAwareRunProfile extends RunProfile {
}
