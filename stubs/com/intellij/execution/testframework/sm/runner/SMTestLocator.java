// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.testframework.sm.runner;

import com.intellij.execution.Location;
import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.List;

/** Turns a test's location URL (protocol and path) into places in the project. */
public interface SMTestLocator {
    List<Location> getLocation(String protocol, String path, Project project, GlobalSearchScope scope);
}
