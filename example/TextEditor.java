/*
 * A single object acts as the editor, its caret model and its only caret, all sharing one caret
 * offset over the given document. Typing code reads the document and the caret through it. Each
 * highlighter iterator it hands out lexes the document afresh, so its tokens match the text as it
 * stands when the iterator is made.
 */
package example;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Caret;
import com.intellij.openapi.editor.CaretModel;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.EditorSettings;
import com.intellij.openapi.editor.LogicalPosition;
import com.intellij.openapi.editor.SelectionModel;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.editor.highlighter.EditorHighlighter;
import com.intellij.openapi.editor.highlighter.HighlighterIterator;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.project.Project;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.List;

/** The host's editor: a plain document with a caret, highlighted by a syntax highlighter's lexer. */
final class TextEditor implements EditorEx, CaretModel, Caret {
    private final Document document;
    private final SyntaxHighlighter highlighter;
    /**
     * Caret offset into the document; moveToOffset keeps it within 0..length, but the constructor
     * takes it as given.
     */
    private int caret;

    TextEditor(Document document, int caret, SyntaxHighlighter highlighter) {
        this.document = document;
        this.caret = caret;
        this.highlighter = highlighter;
    }

    @Override
    public Document getDocument() {
        return document;
    }

    /** The host's editor settings as they are by default: Rename renames variables in place. */
    @Override
    public EditorSettings getSettings() {
        return () -> true;
    }

    @Override
    public CaretModel getCaretModel() {
        return this;
    }

    /** A plain document's editor, opened for no project. */
    @Override
    public Project getProject() {
        return null;
    }

    /** The host's editor selects nothing. */
    @Override
    public SelectionModel getSelectionModel() {
        return new SelectionModel() {
            public boolean hasSelection() {
                return false;
            }

            public String getSelectedText() {
                return null;
            }
        };
    }

    @Override
    public int getOffset() {
        return caret;
    }

    @Override
    public void moveToOffset(int offset) {
        // Clamps the offset: on a 5-character document, -2 gives 0 and 9 gives 5, the position
        // after the last character.
        caret = Math.max(0, Math.min(offset, document.getTextLength()));
    }

    /** The editor's one caret. */
    @Override
    public Caret getPrimaryCaret() {
        return this;
    }

    @Override
    public LogicalPosition getLogicalPosition() {
        int line = document.getLineNumber(caret);
        // The column is the distance from the line start in characters, so a tab counts as one.
        return new LogicalPosition(line, caret - document.getLineStartOffset(line));
    }

    /** A plain document's editor carries no data. */
    @Override
    public DataContext getDataContext() {
        return DataContext.EMPTY_CONTEXT;
    }

    /** The tokens of the document as it is now; the iterator starts at the token that holds the offset. */
    @Override
    public EditorHighlighter getHighlighter() {
        // Implements createIterator(offset): on each call the whole document is lexed into triples
        // of token type, start and end.
        return offset -> {
            Lexer lexer = highlighter.getHighlightingLexer();
            List<Object[]> tokens = new ArrayList<>();
            int at = -1;
            for (lexer.start(document.getCharsSequence()); lexer.getTokenType() != null; lexer.advance()) {
                // Marks the first token ending after the offset, the one that holds it: with
                // tokens [0,3) and [3,5), offset 3 starts at index 1.
                if (at < 0 && lexer.getTokenEnd() > offset) at = tokens.size();
                tokens.add(new Object[]{lexer.getTokenType(), lexer.getTokenStart(), lexer.getTokenEnd()});
            }
            // An offset at or past the last token's end, or an empty document, starts the iterator
            // already at its end.
            int start = at < 0 ? tokens.size() : at;
            return new HighlighterIterator() {
                int index = start;

                public IElementType getTokenType() {
                    // The getters index the list directly, so they may be called only while atEnd
                    // is false.
                    return (IElementType) tokens.get(index)[0];
                }

                public int getStart() {
                    return (int) tokens.get(index)[1];
                }

                public int getEnd() {
                    return (int) tokens.get(index)[2];
                }

                public void advance() {
                    index++;
                }

                public void retreat() {
                    index--;
                }

                public boolean atEnd() {
                    // Retreating before the first token also counts as the end.
                    return index < 0 || index >= tokens.size();
                }
            };
        };
    }
}
