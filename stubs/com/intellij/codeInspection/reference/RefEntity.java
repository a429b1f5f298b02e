// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInspection.reference;

/** A node of the reference graph that a global inspection checks. */
public interface RefEntity {
    String getName();

    String getExternalName();
}
