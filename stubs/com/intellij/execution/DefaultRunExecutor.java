// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution;

/** The plain "Run" executor. */
public class DefaultRunExecutor extends Executor {
    public static final String EXECUTOR_ID = "Run";
    private static final DefaultRunExecutor INSTANCE = new DefaultRunExecutor();

    public static Executor getRunExecutorInstance() {
        return INSTANCE;
    }

    @Override
    public String getId() {
        return EXECUTOR_ID;
    }
}
