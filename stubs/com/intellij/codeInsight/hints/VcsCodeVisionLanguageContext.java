// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.hints;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;

import java.awt.event.MouseEvent;

/** Which elements show their VCS author above them, registered under {@code com.intellij.vcs.codeVisionLanguageContext}. */
public interface VcsCodeVisionLanguageContext {
    boolean isAccepted(PsiElement element);

    void handleClick(MouseEvent mouseEvent, Editor editor, PsiElement element);
}
