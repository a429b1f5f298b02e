// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInspection.reference;

import com.intellij.psi.PsiFile;

/** The graph node of a file: named after it. */
public class RefFileImpl extends RefElementImpl implements RefFile {
    public RefFileImpl(PsiFile file, RefManager manager) {
        super(file.getName(), file, manager);
    }
}
