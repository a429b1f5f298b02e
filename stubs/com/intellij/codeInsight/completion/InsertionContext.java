// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.completion;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

/** Where a chosen item was inserted: the editor, the file and the range of the inserted lookup string. */
public class InsertionContext {
    public static final OffsetKey TAIL_OFFSET = OffsetKey.create("tailOffset", true);

    private final OffsetMap offsetMap;
    private final Editor editor;
    private final PsiFile file;

    public InsertionContext(OffsetMap offsetMap, Editor editor, PsiFile file) {
        this.offsetMap = offsetMap;
        this.editor = editor;
        this.file = file;
    }

    public OffsetMap getOffsetMap() {
        return offsetMap;
    }

    public Editor getEditor() {
        return editor;
    }

    public Document getDocument() {
        return editor.getDocument();
    }

    public Project getProject() {
        return file.getProject();
    }

    public int getTailOffset() {
        return offsetMap.getOffset(TAIL_OFFSET);
    }

    public void setTailOffset(int offset) {
        offsetMap.addOffset(TAIL_OFFSET, offset);
    }
}
