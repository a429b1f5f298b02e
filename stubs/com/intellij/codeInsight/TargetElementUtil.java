// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;

/** Finds what the caret points at: the target of the reference at the offset of the editor's file. */
public final class TargetElementUtil {
    private static final TargetElementUtil INSTANCE = new TargetElementUtil();

    public static TargetElementUtil getInstance() {
        return INSTANCE;
    }

    public PsiElement findTargetElement(Editor editor, int flags, int offset) {
        PsiFile file = PsiDocumentManager.getInstance(editor.getProject()).getPsiFile(editor.getDocument());
        PsiReference reference = file == null ? null : file.findReferenceAt(offset);
        return reference == null ? null : reference.resolve();
    }
}
