// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInspection;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

/** An action offered beside a problem to suppress it (or, as the plug-in's, to tell more of it). */
public abstract class SuppressIntentionAction implements IntentionAction {
    public abstract String getText();

    public abstract String getFamilyName();

    public abstract boolean isAvailable(Project project, Editor editor, PsiElement element);

    public abstract void invoke(Project project, Editor editor, PsiElement element);

    public boolean startInWriteAction() {
        return true;
    }
}
