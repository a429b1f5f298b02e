// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.highlighting;

import com.intellij.psi.PsiErrorElement;

/** Says whether the daemon shows a syntax error; an error is shown when every registered filter agrees. */
public abstract class HighlightErrorFilter {
    public abstract boolean shouldHighlightErrorElement(PsiErrorElement element);
}
