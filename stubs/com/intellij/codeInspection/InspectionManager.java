// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInspection;

import com.intellij.psi.PsiElement;

/** Makes the problems that inspections report. */
public class InspectionManager {
    public ProblemDescriptor createProblemDescriptor(PsiElement element, String description, boolean showTooltip,
                                                     ProblemHighlightType type, boolean onTheFly, LocalQuickFix... fixes) {
        return new ProblemDescriptorBase(element, description, type, fixes);
    }
}
