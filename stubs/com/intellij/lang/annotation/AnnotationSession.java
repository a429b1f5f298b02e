// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.lang.annotation;

import com.intellij.psi.PsiFile;

/** One annotation pass over a file. */
public class AnnotationSession {
    private final PsiFile file;

    public AnnotationSession(PsiFile file) {
        this.file = file;
    }

    public PsiFile getFile() {
        return file;
    }
}
