// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInspection.reference;

/** A graph node whose links the graph's builder adds. */
public interface WritableRefElement extends RefElement, WritableRefEntity {
    void addInReference(RefElement refElement);

    void addOutReference(RefElement refElement);
}
