// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.editorActions;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

/** Takes part in deleting the character before the caret, registered under {@code com.intellij.backspaceHandlerDelegate}. */
public abstract class BackspaceHandlerDelegate {
    public abstract void beforeCharDeleted(char c, PsiFile file, Editor editor);

    /** After the character is deleted; true when the delegate has handled the rest. */
    public abstract boolean charDeleted(char c, PsiFile file, Editor editor);
}
