// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.roots;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/** Tells the host which files of a project are test sources. */
public abstract class TestSourcesFilter {
    public abstract boolean isTestSource(VirtualFile file, Project project);
}
