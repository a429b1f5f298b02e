// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.lang.refactoring;

import com.intellij.openapi.project.Project;

/** A language's check of names (`lang.namesValidator`), which the host's in-place renamer asks. */
public interface NamesValidator {
    boolean isIdentifier(String name, Project project);
}
