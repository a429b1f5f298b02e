// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.lang.annotation;

import com.intellij.openapi.util.TextRange;

/** Builds one annotation: its range and problem group, then create(). */
public interface AnnotationBuilder {
    AnnotationBuilder range(TextRange range);

    AnnotationBuilder problemGroup(ProblemGroup group);

    void create();
}
