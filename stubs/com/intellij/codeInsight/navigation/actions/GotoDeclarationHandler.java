// Stands in for the IntelliJ Platform interface of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.navigation.actions;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;

/** Gives go to declaration's targets for the element at the caret, or null to leave them to the references. */
public interface GotoDeclarationHandler {
    PsiElement[] getGotoDeclarationTargets(PsiElement sourceElement, int offset, Editor editor);
}
