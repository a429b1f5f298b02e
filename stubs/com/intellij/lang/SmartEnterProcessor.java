// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.lang;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

/** Completes the statement at the caret (Complete Current Statement), registered under {@code com.intellij.lang.smartEnterProcessor}. */
public abstract class SmartEnterProcessor {
    /** True when it has done the work. */
    public abstract boolean process(Project project, Editor editor, PsiFile psiFile);
}
