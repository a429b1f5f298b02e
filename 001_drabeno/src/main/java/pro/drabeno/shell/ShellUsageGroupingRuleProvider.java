package pro.drabeno.shell;

import com.intellij.openapi.project.Project;
import com.intellij.usages.impl.FileStructureGroupRuleProvider;
import com.intellij.usages.rules.UsageGroupingRule;

/** Gives the usages view the rule that groups the usages of a script by the function that holds them. */
public final class ShellUsageGroupingRuleProvider implements FileStructureGroupRuleProvider {
    @Override
    public UsageGroupingRule getUsageGroupingRule(Project project) {
        return new ShellUsageGroupingRule();
    }
}
