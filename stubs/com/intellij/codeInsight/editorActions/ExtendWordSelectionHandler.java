// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.editorActions;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import java.util.List;

/** Gives the ranges that extend-selection offers for an element, registered under {@code com.intellij.extendWordSelectionHandler}. */
public interface ExtendWordSelectionHandler {
    boolean canSelect(PsiElement e);

    List<TextRange> select(PsiElement e, CharSequence editorText, int cursorOffset, Editor editor);
}
