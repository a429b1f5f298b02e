// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.target;

import com.intellij.execution.Platform;

/** The system of a run target. */
public final class TargetPlatform {
    public static final TargetPlatform CURRENT = new TargetPlatform(Platform.current());

    private final Platform platform;

    public TargetPlatform(Platform platform) {
        this.platform = platform;
    }

    public Platform getPlatform() {
        return platform;
    }
}
