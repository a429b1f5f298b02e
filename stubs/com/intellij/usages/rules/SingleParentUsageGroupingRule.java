// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.usages.rules;

import com.intellij.usages.Usage;
import com.intellij.usages.UsageGroup;
import com.intellij.usages.UsageTarget;

import java.util.List;

/** A grouping rule that puts a usage into at most one group. */
public abstract class SingleParentUsageGroupingRule implements UsageGroupingRule {
    protected abstract UsageGroup getParentGroupFor(Usage usage, UsageTarget[] targets);

    @Override
    public final List<UsageGroup> getParentGroupsFor(Usage usage, UsageTarget[] targets) {
        UsageGroup group = getParentGroupFor(usage, targets);
        return group == null ? List.of() : List.of(group);
    }
}
