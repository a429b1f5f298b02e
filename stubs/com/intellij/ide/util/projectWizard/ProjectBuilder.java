// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ide.util.projectWizard;

/** Builds what the wizard creates in a project. */
public abstract class ProjectBuilder {
}
