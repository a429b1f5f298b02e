// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.psi.formatter;

import com.intellij.psi.PsiFile;

/** The text that a formatting model formats: the file's. */
public final class FormattingDocumentModelImpl {
    private final PsiFile file;

    private FormattingDocumentModelImpl(PsiFile file) {
        this.file = file;
    }

    public static FormattingDocumentModelImpl createOn(PsiFile file) {
        return new FormattingDocumentModelImpl(file);
    }

    public CharSequence getText() {
        return file.getNode().getChars();
    }
}
