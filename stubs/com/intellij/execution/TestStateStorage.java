// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution;

import com.intellij.openapi.project.Project;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The states of the tests of earlier runs of this host, by their location URLs. */
public final class TestStateStorage {
    private static final TestStateStorage INSTANCE = new TestStateStorage();
    private final Map<String, Record> records = new ConcurrentHashMap<>();

    private TestStateStorage() {
    }

    public static TestStateStorage getInstance(Project project) {
        return INSTANCE;
    }

    /** The state of the test of that URL in its last run; null where it has not run. */
    public Record getState(String testUrl) {
        return records.get(testUrl);
    }

    public void writeState(String testUrl, Record record) {
        records.put(testUrl, record);
    }

    /** One test's state: whether it failed. */
    public static final class Record {
        public final boolean failed;

        public Record(boolean failed) {
            this.failed = failed;
        }
    }
}
