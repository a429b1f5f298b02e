// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.completion;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/** What a completion was invoked on: the leaf at the caret in the file's copy, the original file and the caret offset. */
public class CompletionParameters {
    private final PsiElement position;
    private final PsiFile originalFile;
    private final CompletionType completionType;
    private final int offset;

    public CompletionParameters(PsiElement position, PsiFile originalFile, CompletionType completionType, int offset, Editor editor) {
        this.position = position;
        this.originalFile = originalFile;
        this.completionType = completionType;
        this.offset = offset;
    }

    public PsiElement getPosition() {
        return position;
    }

    public PsiFile getOriginalFile() {
        return originalFile;
    }

    public CompletionType getCompletionType() {
        return completionType;
    }

    public int getOffset() {
        return offset;
    }

    /** Completion invoked by the user, not by typing. */
    public boolean isAutoPopup() {
        return false;
    }
}
