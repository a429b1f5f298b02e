// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInspection;

/** An inspection tool of a profile, known by its short name. */
public abstract class InspectionProfileEntry {
    public abstract String getShortName();
}
