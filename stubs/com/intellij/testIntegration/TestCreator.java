// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.testIntegration;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

/** Creates a test for the code in an editor, for the host's "create test" action. */
public interface TestCreator {
    boolean isAvailable(Project project, Editor editor, PsiFile file);

    void createTest(Project project, Editor editor, PsiFile file);
}
