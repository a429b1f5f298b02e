// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.usages;

/** What the usages were searched for. */
public interface UsageTarget {
}
