// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInspection.reference;

/** The graph node of a file. */
public interface RefFile extends RefElement {
}
