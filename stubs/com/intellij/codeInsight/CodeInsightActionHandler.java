// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

/** What a code-insight action does in an editor on a file. */
public interface CodeInsightActionHandler {
    void invoke(Project project, Editor editor, PsiFile file);
}
