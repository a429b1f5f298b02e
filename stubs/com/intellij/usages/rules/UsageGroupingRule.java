// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.usages.rules;

import com.intellij.usages.Usage;
import com.intellij.usages.UsageGroup;
import com.intellij.usages.UsageTarget;

import java.util.List;

/** Puts a usage into the groups of the usages view, outermost first. */
public interface UsageGroupingRule {
    List<UsageGroup> getParentGroupsFor(Usage usage, UsageTarget[] targets);
}
