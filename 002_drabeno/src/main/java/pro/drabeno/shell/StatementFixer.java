package pro.drabeno.shell;

import com.intellij.lang.SmartEnterProcessorWithFixers;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;

import java.util.regex.Pattern;

/**
 * Completes the compound command that starts on the caret's line: its header gets the word that opens the body
 * ({@code then}, {@code do}, {@code in} or a function's {@code {}), and a command that nothing closes gets its closing word
 * on a line after the header, unless a body indented deeper than the header follows. A completed statement asks its
 * processor for the plain line break that follows.
 */
final class StatementFixer extends SmartEnterProcessorWithFixers.Fixer<BashSmartEnterProcessor> {
    /** The first word of a header, the word that opens its body, and the word that closes the command. */
    private static final String[][] COMPOUNDS = {
            {"if", "; then", "fi"}, {"elif", "; then", null}, {"for", "; do", "done"}, {"while", "; do", "done"},
            {"until", "; do", "done"}, {"select", "; do", "done"}, {"case", " in", "esac"},
    };
    private static final Pattern FUNCTION = Pattern.compile("(function\\s+\\S+|\\S+\\s*\\(\\s*\\))\\s*\\{?");

    @Override
    public void apply(Editor editor, BashSmartEnterProcessor processor, PsiElement element) {
        Document document = editor.getDocument();
        int line = document.getLineNumber(element.getTextRange().getStartOffset());
        int lineStart = document.getLineStartOffset(line), lineEnd = document.getLineEndOffset(line);
        String header = document.getText().substring(lineStart, lineEnd);
        String indent = header.substring(0, header.length() - header.stripLeading().length());
        String code = header.strip();
        String[] words = code.split("[\\s;]+");
        String opening = null, closing = null, word = "{";
        for (String[] compound : COMPOUNDS) {
            if (words[0].equals(compound[0]) && words.length > 1) {
                word = compound[1].replaceAll("[\\s;]", "");
                opening = hasWord(code, word) ? "" : compound[1];
                closing = compound[2];
            }
        }
        if (opening == null && FUNCTION.matcher(code).matches()) {
            opening = code.endsWith("{") ? "" : " {";
            closing = "}";
        }
        if (opening == null) return;
        if (!opening.isEmpty() && line + 1 < document.getLineCount()) {
            String next = document.getText().substring(document.getLineStartOffset(line + 1), document.getLineEndOffset(line + 1));
            if (next.strip().split("[\\s;]+")[0].equals(word)) {  // the body opens on the next line
                lineEnd = document.getLineEndOffset(line + 1);
                opening = "";
            }
        }
        String rest = document.getText().substring(Math.min(lineEnd + 1, document.getTextLength()));
        String body = rest.stripLeading().isEmpty() ? "" : rest.substring(0, rest.length() - rest.stripLeading().length());
        // a body that already follows, indented deeper than the header, is left where it is: no closing word before it
        boolean indentedBody = body.substring(body.lastIndexOf('\n') + 1).length() > indent.length();
        boolean closed = closing == null || indentedBody || hasWord(code, closing) || closedBelow(rest, indent, closing);
        document.replaceString(lineEnd, lineEnd, opening + (closed ? "" : "\n" + indent + closing));
        editor.getCaretModel().moveToOffset(lineEnd + opening.length());
        BashSmartEnterProcessor.setPendingReformat(processor, true);
    }

    /** Whether a line at the header's indentation, before the enclosing block ends, holds the closing word. */
    private static boolean closedBelow(String rest, String indent, String closing) {
        for (String next : rest.split("\n")) {
            if (next.isBlank()) continue;
            int lead = next.length() - next.stripLeading().length();
            if (lead < indent.length()) return false;
            if (lead == indent.length() && hasWord(next, closing)) return true;
        }
        return false;
    }

    /** Whether the text holds the word on its own. */
    private static boolean hasWord(String text, String word) {
        return Pattern.compile("(^|[\\s;])" + Pattern.quote(word) + "($|[\\s;])").matcher(text).find();
    }
}
