// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInspection;

import com.intellij.codeInspection.reference.RefEntity;

/** Receives the problems a global inspection finds on the graph's nodes. */
public interface ProblemDescriptionsProcessor {
    void addProblemElement(RefEntity refEntity, CommonProblemDescriptor... descriptors);
}
