// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.editorActions;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

/** Takes part in typing a character, registered under {@code com.intellij.typedHandler}. */
public abstract class TypedHandlerDelegate {
    public enum Result { CONTINUE, STOP, DEFAULT }

    /** Before the character is inserted; STOP leaves it out. */
    public Result beforeCharTyped(char c, Project project, Editor editor, PsiFile file, FileType fileType) {
        return Result.CONTINUE;
    }

    /** After the character is inserted; STOP asks no further delegates. */
    public Result charTyped(char c, Project project, Editor editor, PsiFile file) {
        return Result.CONTINUE;
    }
}
