// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInspection;

import com.intellij.psi.PsiElement;

/** A problem on an element: its text, how it is shown and its fixes. */
public class ProblemDescriptorBase implements ProblemDescriptor {
    private final PsiElement element;
    private final String description;
    private final ProblemHighlightType type;
    private final LocalQuickFix[] fixes;

    public ProblemDescriptorBase(PsiElement element, String description, ProblemHighlightType type, LocalQuickFix... fixes) {
        this.element = element;
        this.description = description;
        this.type = type;
        this.fixes = fixes == null ? new LocalQuickFix[0] : fixes;
    }

    public PsiElement getPsiElement() {
        return element;
    }

    public String getDescriptionTemplate() {
        return description;
    }

    public ProblemHighlightType getHighlightType() {
        return type;
    }

    public LocalQuickFix[] getFixes() {
        return fixes;
    }
}
