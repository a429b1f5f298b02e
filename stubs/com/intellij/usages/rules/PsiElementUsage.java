// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.usages.rules;

import com.intellij.psi.PsiElement;
import com.intellij.usages.Usage;

/** A usage at a PSI element. */
public interface PsiElementUsage extends Usage {
    PsiElement getElement();
}
