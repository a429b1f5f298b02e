// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.usages.impl;

import com.intellij.openapi.project.Project;
import com.intellij.usages.rules.UsageGroupingRule;

/** Gives a grouping rule of the usages view by the structure of a file (`fileStructureGroupRuleProvider`). */
public interface FileStructureGroupRuleProvider {
    UsageGroupingRule getUsageGroupingRule(Project project);
}
