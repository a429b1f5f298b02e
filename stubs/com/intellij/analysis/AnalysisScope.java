// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.analysis;

import com.intellij.psi.PsiFile;

import java.util.List;

/** The files an inspection run covers. */
public class AnalysisScope {
    public AnalysisScope(List<PsiFile> files) {
    }
}
