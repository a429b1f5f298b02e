// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.lang.annotation;

/** The group of like problems an annotation belongs to. */
public interface ProblemGroup {
    String getProblemName();
}
