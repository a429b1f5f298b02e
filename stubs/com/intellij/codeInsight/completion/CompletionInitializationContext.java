// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.completion;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

/** What a contributor sees before the completion starts: the file, the caret and the offsets noted so far. */
public class CompletionInitializationContext {
    public static final OffsetKey START_OFFSET = OffsetKey.create("startOffset", false);
    public static final OffsetKey SELECTION_END_OFFSET = OffsetKey.create("selectionEnd");
    public static final OffsetKey IDENTIFIER_END_OFFSET = OffsetKey.create("identifierEnd");

    private final PsiFile file;
    private final OffsetMap offsetMap;

    public CompletionInitializationContext(PsiFile file, Editor editor, OffsetMap offsetMap) {
        this.file = file;
        this.offsetMap = offsetMap;
    }

    public PsiFile getFile() {
        return file;
    }

    public OffsetMap getOffsetMap() {
        return offsetMap;
    }

    public int getStartOffset() {
        return offsetMap.getOffset(START_OFFSET);
    }
}
