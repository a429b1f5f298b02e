// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.target;

/** Whether run targets other than the local machine may be chosen; this host has the local one alone. */
public final class RunTargetsEnabled {
    private RunTargetsEnabled() {
    }

    public static boolean get() {
        return false;
    }
}
