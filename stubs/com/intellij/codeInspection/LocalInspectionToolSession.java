// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInspection;

import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.psi.PsiFile;

/** One run of the local inspections over a file. */
public class LocalInspectionToolSession extends UserDataHolderBase {
    public LocalInspectionToolSession(PsiFile file) {
    }
}
