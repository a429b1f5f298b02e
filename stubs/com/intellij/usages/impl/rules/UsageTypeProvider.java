// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.usages.impl.rules;

import com.intellij.psi.PsiElement;

/** Gives the type of a usage from its element (`usageTypeProvider`), or null where it knows none. */
public interface UsageTypeProvider {
    UsageType getUsageType(PsiElement element);
}
