// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution;

import com.intellij.openapi.project.Project;

/**
 * The states of the tests of earlier runs, by their location URLs. This host keeps no history of runs, so no test
 * has a state.
 */
public final class TestStateStorage {
    private static final TestStateStorage INSTANCE = new TestStateStorage();

    private TestStateStorage() {
    }

    public static TestStateStorage getInstance(Project project) {
        return INSTANCE;
    }

    /** The state of the test of that URL in its last run; null, as no run is kept. */
    public Record getState(String testUrl) {
        return null;
    }

    /** One test's state. */
    public static final class Record {
    }
}
