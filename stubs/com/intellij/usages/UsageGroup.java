// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.usages;

/** A node of the usages view under which usages are grouped. */
public interface UsageGroup {
    String getPresentableGroupText();
}
