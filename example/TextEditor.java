package example;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;

/** The host's editor: a plain document with a caret. */
final class TextEditor implements Editor {
    private final Document document;
    int caret;

    TextEditor(Document document, int caret) {
        this.document = document;
        this.caret = caret;
    }

    @Override
    public Document getDocument() {
        return document;
    }
}
