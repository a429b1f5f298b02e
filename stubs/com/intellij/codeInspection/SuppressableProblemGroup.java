// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInspection;

import com.intellij.lang.annotation.ProblemGroup;
import com.intellij.psi.PsiElement;

/** A problem group whose problems the user can suppress through the group's actions. */
public interface SuppressableProblemGroup extends ProblemGroup {
    SuppressIntentionAction[] getSuppressActions(PsiElement element);
}
