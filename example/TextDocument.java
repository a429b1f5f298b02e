/*
 * Keeps the text in one mutable buffer that every edit, setText included, changes through
 * replaceString, which bumps a modification stamp; each line query scans the buffer for line feeds
 * again.
 */
package example;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.util.UserDataHolderBase;

/** The host's plain document: text in lines, edited by replacing ranges. */
final class TextDocument extends UserDataHolderBase implements Document {
    private final StringBuilder text;
    private long stamp;

    TextDocument(CharSequence text) {
        this.text = new StringBuilder(text);
    }

    @Override
    public CharSequence getImmutableCharSequence() {
        return text.toString();
    }

    @Override
    public int getLineCount() {
        // Lines are the line feeds plus one, so empty text has one line and "a\n" has two, the
        // last one empty.
        int lines = 1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\n') lines++;
        }
        return lines;
    }

    @Override
    public int getLineNumber(int offset) {
        int line = 0;
        // Counts the line feeds before the offset; an offset past the end is treated as the end.
        for (int i = 0; i < offset && i < text.length(); i++) {
            if (text.charAt(i) == '\n') line++;
        }
        return line;
    }

    @Override
    public int getLineStartOffset(int line) {
        int offset = 0;
        for (int i = 0; i < line; i++) {
            offset = text.indexOf("\n", offset);
            if (offset < 0) throw new IndexOutOfBoundsException("no line " + line);
            offset++;
        }
        return offset;
    }

    @Override
    public int getLineEndOffset(int line) {
        int end = text.indexOf("\n", getLineStartOffset(line));
        return end < 0 ? text.length() : end;
    }

    @Override
    public void replaceString(int startOffset, int endOffset, CharSequence s) {
        text.replace(startOffset, endOffset, s.toString());
        stamp++;
    }

    @Override
    public boolean isWritable() {
        return true;
    }

    @Override
    public long getModificationStamp() {
        return stamp;
    }

    @Override
    public void setText(CharSequence s) {
        replaceString(0, text.length(), s);
    }
}
