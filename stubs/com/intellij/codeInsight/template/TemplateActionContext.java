// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.template;

import com.intellij.psi.PsiFile;

/** Where a live template would be expanded: a file and an offset in it. */
public final class TemplateActionContext {
    private final PsiFile file;
    private final int startOffset;

    private TemplateActionContext(PsiFile file, int startOffset) {
        this.file = file;
        this.startOffset = startOffset;
    }

    /** Expanding a template typed at the offset. */
    public static TemplateActionContext expanding(PsiFile file, int offset) {
        return new TemplateActionContext(file, offset);
    }

    public PsiFile getFile() {
        return file;
    }

    public int getStartOffset() {
        return startOffset;
    }
}
