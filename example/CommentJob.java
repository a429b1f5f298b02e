package example;

import com.intellij.lang.Commenter;
import com.intellij.lang.LanguageCommenters;
import com.intellij.openapi.editor.Document;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

/**
 * The host's "comment with line comment" action: a line that starts with the line comment prefix of the commenter
 * registered for the file's language (after its indent) loses it, any other line gets it at its start.
 */
final class CommentJob {
    private CommentJob() {
    }

    /** The file's text after commenting (or uncommenting) the line, counted from 1. */
    static String run(Launcher host, VirtualFile file, int line) throws Exception {
        PsiFile psi = host.parse(file);
        Commenter commenter = LanguageCommenters.INSTANCE.forLanguage(psi.getLanguage());
        if (commenter == null) throw new IllegalStateException("no commenter for " + psi.getLanguage());
        Document document = new TextDocument(psi.getText());
        if (line < 1 || line > Math.max(1, document.getLineCount())) throw new IllegalArgumentException("no line " + line);
        if (document.getTextLength() == 0) return "";
        int start = document.getLineStartOffset(line - 1);
        String text = document.getText().substring(start, document.getLineEndOffset(line - 1));
        String prefix = commenter.getLineCommentPrefix();
        int indent = text.length() - text.stripLeading().length();
        if (text.startsWith(prefix, indent)) {
            document.replaceString(start + indent, start + indent + prefix.length(), "");
        } else {
            document.replaceString(start, start, prefix);
        }
        return document.getText();
    }
}
