// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInspection.reference;

/** A graph node whose owner the graph's builder sets. */
public interface WritableRefEntity extends RefEntity {
}
