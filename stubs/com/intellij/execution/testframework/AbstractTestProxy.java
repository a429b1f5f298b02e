// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.testframework;

/** A test or suite of a run's results, and whether it failed. */
public class AbstractTestProxy {
    private final String name;
    private final boolean leaf;
    private boolean failed;

    public AbstractTestProxy(String name, boolean leaf) {
        this.name = name;
        this.leaf = leaf;
    }

    public String getName() {
        return name;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public boolean isDefect() {
        return failed;
    }

    public void setFailed() {
        failed = true;
    }
}
