// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInspection;

import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.psi.PsiFile;

/** One run of the local inspections over a file. */
public class LocalInspectionToolSession extends UserDataHolderBase {
    private final PsiFile file;

    public LocalInspectionToolSession(PsiFile file) {
        this.file = file;
    }

    public PsiFile getFile() {
        return file;
    }
}
