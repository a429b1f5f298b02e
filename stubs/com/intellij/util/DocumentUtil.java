// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.util;

import com.intellij.openapi.editor.Document;

/** Line helpers over a document. */
public final class DocumentUtil {
    private DocumentUtil() {
    }

    /** The end of the line that holds the offset. */
    public static int getLineEndOffset(int offset, Document document) {
        return document.getLineEndOffset(document.getLineNumber(offset));
    }

    /** Whether the line holds nothing but spaces and tabs. */
    public static boolean isLineEmpty(Document document, int line) {
        CharSequence text = document.getCharsSequence();
        for (int i = document.getLineStartOffset(line); i < document.getLineEndOffset(line); i++) {
            if (text.charAt(i) != ' ' && text.charAt(i) != '\t') return false;
        }
        return true;
    }
}
