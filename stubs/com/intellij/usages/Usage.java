// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.usages;

/** One usage the find-usages view lists. */
public interface Usage {
}
