// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInspection;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.List;

/** Collects the problems an inspection's visitor registers on a file. */
public class ProblemsHolder {
    private final PsiFile file;
    private final List<ProblemDescriptor> results = new ArrayList<>();

    public ProblemsHolder(PsiFile file) {
        this.file = file;
    }

    public void registerProblem(PsiElement element, String description, LocalQuickFix... fixes) {
        registerProblem(element, description, ProblemHighlightType.GENERIC_ERROR_OR_WARNING, fixes);
    }

    public void registerProblem(PsiElement element, String description, ProblemHighlightType type, LocalQuickFix... fixes) {
        registerProblem(new ProblemDescriptorBase(element, description, type, fixes));
    }

    public void registerProblem(ProblemDescriptor problem) {
        results.add(problem);
    }

    public PsiFile getFile() {
        return file;
    }

    public List<ProblemDescriptor> getResults() {
        return results;
    }
}
