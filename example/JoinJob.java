package example;

import com.intellij.codeInsight.editorActions.JoinLinesHandlerDelegate;
import com.intellij.codeInsight.editorActions.JoinRawLinesHandlerDelegate;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

/**
 * The host's join-lines action: the registered raw join-lines handlers are asked in turn, from the end of the line's text
 * to the start of the next line's; where none joins, the blanks between become one space.
 */
final class JoinJob {
    private JoinJob() {
    }

    /** The file's text after joining line LINE (from 1) with the next. */
    static String run(Launcher host, VirtualFile file, int line) throws Exception {
        PsiFile psi = host.parse(file);
        Document document = new TextDocument(psi.getText());
        if (line < 1 || line > document.getLineCount()) throw new IllegalArgumentException("no line " + line);
        if (line == document.getLineCount()) return document.getText();
        CharSequence text = document.getCharsSequence();
        int start = document.getLineEndOffset(line - 1), end = document.getLineStartOffset(line);
        while (start > document.getLineStartOffset(line - 1) && Character.isWhitespace(text.charAt(start - 1))) start--;
        while (end < document.getLineEndOffset(line) && Character.isWhitespace(text.charAt(end))) end++;
        for (JoinLinesHandlerDelegate handler : Launcher.<JoinLinesHandlerDelegate>extensions("com.intellij.joinLinesHandler")) {
            if (handler instanceof JoinRawLinesHandlerDelegate raw
                    && raw.tryJoinRawLines(document, psi, start, end) != JoinLinesHandlerDelegate.CANNOT_JOIN) {
                return document.getText();
            }
        }
        document.replaceString(start, end, start > document.getLineStartOffset(line - 1) ? " " : "");
        return document.getText();
    }
}
