// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.usages;

import com.intellij.psi.PsiElement;
import com.intellij.usageView.UsageInfo;
import com.intellij.usages.rules.PsiElementUsage;

/** The usage of the usages view made from a search's UsageInfo. */
public class UsageInfo2UsageAdapter implements PsiElementUsage {
    private final UsageInfo usageInfo;

    public UsageInfo2UsageAdapter(UsageInfo usageInfo) {
        this.usageInfo = usageInfo;
    }

    public UsageInfo getUsageInfo() {
        return usageInfo;
    }

    @Override
    public PsiElement getElement() {
        return usageInfo.getElement();
    }
}
