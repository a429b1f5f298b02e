// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.daemon;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

/** Highlights a project's open files in the background; a restart highlights them all again. */
public final class DaemonCodeAnalyzer {
    private static final Key<DaemonCodeAnalyzer> KEY = Key.create("daemon code analyzer");
    private int restarts;

    private DaemonCodeAnalyzer() {
    }

    public static synchronized DaemonCodeAnalyzer getInstance(Project project) {
        DaemonCodeAnalyzer analyzer = project.getUserData(KEY);
        if (analyzer == null) project.putUserData(KEY, analyzer = new DaemonCodeAnalyzer());
        return analyzer;
    }

    public void restart() {
        restarts++;
    }

    /** The highlighting settings changed: the files are highlighted again. */
    public void settingsChanged() {
        restart();
    }

    /** How often the highlighting started again. */
    public int getRestarts() {
        return restarts;
    }
}
