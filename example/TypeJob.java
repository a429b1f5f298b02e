/*
 * Replays typed text against a copy of the file's content held in a TextEditor, sending each
 * character to Enter, backspace, smart enter or plain typing. Besides the text, the editor's caret
 * offset is the only state carried from one keystroke to the next. psi() builds a fresh file from
 * the current text for every handler call, so each handler sees the edits made before it.
 */
package example;

import com.intellij.application.options.CodeStyle;
import com.intellij.codeInsight.CodeInsightSettings;
import com.intellij.codeInsight.editorActions.BackspaceHandlerDelegate;
import com.intellij.codeInsight.editorActions.BackspaceModeOverride;
import com.intellij.codeInsight.editorActions.QuoteHandler;
import com.intellij.codeInsight.editorActions.SmartBackspaceMode;
import com.intellij.codeInsight.editorActions.TypedHandlerDelegate;
import com.intellij.codeInsight.editorActions.enter.EnterHandlerDelegate;
import com.intellij.lang.BracePair;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageExtension;
import com.intellij.lang.PairedBraceMatcher;
import com.intellij.lang.SmartEnterProcessor;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.highlighter.HighlighterIterator;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.testFramework.LightVirtualFile;

import java.util.List;

/**
 * The host's typing actions on a plain document with a caret: each character goes through the registered typed
 * handlers (with the language's quote handler and brace matcher), a line feed through the Enter handlers (then the
 * line break, indented by the code-style manager, which asks the formatter), a backspace through the backspace handlers and a carriage return through the
 * smart-enter processor; the tree is parsed again for each handler.
 */
final class TypeJob {
    private static final LanguageExtension<QuoteHandler> QUOTES = new LanguageExtension<>("com.intellij.lang.quoteHandler");
    private static final LanguageExtension<PairedBraceMatcher> BRACES = new LanguageExtension<>("com.intellij.lang.braceMatcher");
    private static final LanguageExtension<SmartEnterProcessor> SMART_ENTER = new LanguageExtension<>("com.intellij.lang.smartEnterProcessor");
    private static final LanguageExtension<BackspaceModeOverride> BACKSPACE_MODES = new LanguageExtension<>("com.intellij.backspaceModeOverride");

    private final Project project;
    private final LightVirtualFile opened;
    private final Language language;
    private final TextEditor editor;

    private TypeJob(Launcher host, LightVirtualFile opened, int offset) {
        this.project = host.project.getProject();
        this.opened = opened;
        // The opened file's type must be a language file type, or this cast throws.
        this.language = ((LanguageFileType) opened.getFileType()).getLanguage();
        // The editor edits its own copy of the content, with the caret starting at the given
        // offset.
        this.editor = new TextEditor(new TextDocument(opened.getContent()), offset,
                SyntaxHighlighterFactory.getSyntaxHighlighter(opened.getFileType(), project, opened));
    }

    /** The file's text after typing the text at the offset: {@code \n} is Enter, {@code \b} backspace, {@code \r} smart enter. */
    static String run(Launcher host, VirtualFile file, int offset, String text) throws Exception {
        LightVirtualFile opened = host.open(file);
        // The offset may equal the length, which puts the caret after the last character.
        if (offset < 0 || offset > opened.getContent().length()) throw new IllegalArgumentException("no offset " + offset);
        TypeJob job = new TypeJob(host, opened, offset);
        for (char c : text.toCharArray()) {
            switch (c) {
                case '\n' -> job.enter();
                case '\b' -> job.backspace();
                case '\r' -> job.smartEnter();
                default -> job.type(c);
            }
        }
        return job.editor.getDocument().getText();
    }

    private PsiFile psi() {
        // A new, separate file is built from the document's current text on each call, so every
        // handler sees all edits made so far.
        return PsiFileFactory.getInstance(project).createFileFromText(opened.getName(), opened.getFileType(), editor.getDocument().getText());
    }

    private Document document() {
        return editor.getDocument();
    }

    private int caret() {
        return editor.getOffset();
    }

    private void insert(String s) {
        document().replaceString(caret(), caret(), s);
        // Moves the caret past the inserted text, which replaceString alone leaves after the
        // caret.
        editor.moveToOffset(caret() + s.length());
    }

    private void type(char c) {
        List<TypedHandlerDelegate> delegates = Launcher.extensions("com.intellij.typedHandler");
        for (TypedHandlerDelegate delegate : delegates) {
            // A delegate that returns STOP before the character is typed cancels the whole
            // keystroke, the charTyped delegates included.
            if (delegate.beforeCharTyped(c, project, editor, psi(), opened.getFileType()) == TypedHandlerDelegate.Result.STOP) return;
        }
        QuoteHandler quotes = QUOTES.forLanguage(language);
        CharSequence text = document().getCharsSequence();
        // Typing a quote just before the same quote, where the handler calls that one closing,
        // steps over it instead of adding another.
        if (quotes != null && (c == '"' || c == '\'') && caret() < text.length() && text.charAt(caret()) == c
                && quotes.isClosingQuote(iterator(caret()), caret())) {
            editor.moveToOffset(caret() + 1); // over the closing quote
        } else {
            insert(String.valueOf(c));
            if (quotes != null && (c == '"' || c == '\'') && CodeInsightSettings.getInstance().AUTOINSERT_PAIR_QUOTE) {
                HighlighterIterator at = iterator(caret() - 1);
                // The iterator at caret-1 holds the quote just inserted; a second quote is added
                // only when that one opens a literal left unclosed, and it goes after the caret,
                // so the caret stays between the two.
                if (!at.atEnd() && quotes.isOpeningQuote(at, caret() - 1) && quotes.hasNonClosedLiteral(editor, at, caret() - 1)) {
                    document().replaceString(caret(), caret(), String.valueOf(c));
                }
            } else if ((c == '(' || c == '[') && CodeInsightSettings.getInstance().AUTOINSERT_PAIR_BRACKET) {
                closeBracket(c == '(' ? ")" : "]");
            }
        }
        for (TypedHandlerDelegate delegate : delegates) {
            if (delegate.charTyped(c, project, editor, psi()) == TypedHandlerDelegate.Result.STOP) return;
        }
    }

    /** After a typed opening bracket that the brace matcher pairs, where the rest of the line is blank. */
    private void closeBracket(String closing) {
        PairedBraceMatcher matcher = BRACES.forLanguage(language);
        HighlighterIterator at = iterator(caret() - 1);
        int lineEnd = document().getLineEndOffset(document().getLineNumber(caret()));
        // A closing bracket is added only when a brace matcher exists, a token holds the typed
        // bracket, and only whitespace follows the caret on its line.
        if (matcher == null || at.atEnd() || !document().getText().substring(caret(), lineEnd).isBlank()) return;
        for (BracePair pair : matcher.getPairs()) {
            // The typed bracket's token must be the left brace of some pair, and the matcher is
            // asked with null as the type of the token that follows.
            if (pair.getLeftBraceType() == at.getTokenType() && matcher.isPairedBracesAllowedBeforeType(pair.getLeftBraceType(), null)) {
                document().replaceString(caret(), caret(), closing);
                return;
            }
        }
    }

    private HighlighterIterator iterator(int offset) {
        return editor.getHighlighter().createIterator(offset);
    }

    private void enter() {
        Ref<Integer> caret = Ref.create(caret());
        // Stays Default only when no delegate is registered; otherwise it is the first result
        // other than Continue, or Continue when every delegate continues.
        EnterHandlerDelegate.Result result = EnterHandlerDelegate.Result.Default;
        List<EnterHandlerDelegate> delegates = Launcher.extensions("com.intellij.enterHandlerDelegate");
        for (EnterHandlerDelegate delegate : delegates) {
            result = delegate.preprocessEnter(psi(), editor, caret, Ref.create(0), DataContext.EMPTY_CONTEXT, null);
            if (result != EnterHandlerDelegate.Result.Continue) break;
        }
        // Delegates may move the caret through the Ref, so the caret is set from it before its
        // line is read.
        editor.moveToOffset(caret.get());
        if (result == EnterHandlerDelegate.Result.Stop) return;
        int lineStart = document().getLineStartOffset(document().getLineNumber(caret()));
        String line = document().getText().substring(lineStart, caret());
        // The new line copies the leading whitespace of the text before the caret, unless a
        // delegate asked to skip indenting.
        String indent = result == EnterHandlerDelegate.Result.DefaultSkipIndent ? "" : line.substring(0, line.length() - line.stripLeading().length());
        CharSequence text = document().getCharsSequence();
        // The characters on either side of the caret form a pair when they are found at an even
        // index: "()" is at 2, while "}(" is at 1 and "(]" gives -1, so neither counts.
        boolean pair = caret() > 0 && caret() < text.length() && "{}()[]".indexOf("" + text.charAt(caret() - 1) + text.charAt(caret())) % 2 == 0;
        if (pair) document().replaceString(caret(), caret(), "\n" + indent); // between a pair, the closing one goes on its own line
        // The caret's own line break goes in before the closing one, so the caret ends at the
        // start of the new middle line.
        insert("\n" + indent);
        if (result != EnterHandlerDelegate.Result.DefaultSkipIndent) {
            // The closing bracket's line is indented first: it lies after the caret, so
            // reindenting it leaves the caret offset valid for the next call.
            if (pair) adjustLineIndent(document().getLineStartOffset(document().getLineNumber(caret()) + 1));
            editor.moveToOffset(adjustLineIndent(caret()));
        }
        for (EnterHandlerDelegate delegate : delegates) {
            // Post-processing delegates see the reindented text and run until one returns Stop.
            if (delegate.postProcessEnter(psi(), editor, DataContext.EMPTY_CONTEXT) == EnterHandlerDelegate.Result.Stop) return;
        }
    }

    /** Smart indent: the code-style manager indents the line at the offset by the formatter; returns where the indent ends. */
    private int adjustLineIndent(int offset) {
        PsiFile file = psi();
        // The manager adjusts a separate file built from the text, so its whole text is copied
        // back over the document, which bumps the stamp; the returned offset refers to that new
        // text.
        int end = CodeStyleManager.getInstance(project).adjustLineIndent(file, offset);
        document().setText(file.getText());
        return end;
    }

    /** Complete Current Statement: the smart-enter processor registered for the language, else a plain Enter. */
    private void smartEnter() {
        SmartEnterProcessor processor = SMART_ENTER.forLanguage(language);
        // A processor that reports it did nothing falls back to a plain Enter, so the keystroke
        // still breaks the line.
        if (processor == null || !processor.process(project, editor, psi())) enter();
    }

    private void backspace() {
        if (caret() == 0) return;
        char c = document().getCharsSequence().charAt(caret() - 1);
        List<BackspaceHandlerDelegate> delegates = Launcher.extensions("com.intellij.backspaceHandlerDelegate");
        for (BackspaceHandlerDelegate delegate : delegates) delegate.beforeCharDeleted(c, psi(), editor);
        SmartBackspaceMode mode = SmartBackspaceMode.OFF;
        // Starts OFF, and each override refines the mode left by the one before it, so the last
        // override in the list decides.
        for (BackspaceModeOverride override : BACKSPACE_MODES.allForLanguage(language)) mode = override.getBackspaceMode(mode);
        int lineStart = document().getLineStartOffset(document().getLineNumber(caret()));
        String before = document().getText().substring(lineStart, caret());
        int start = caret() - 1;
        if (mode != SmartBackspaceMode.OFF && !before.isEmpty() && before.isBlank()) { // back to the code style's indent stop before the caret
            int indent = CodeStyle.getSettings(psi()).getCommonSettings(language).getIndentOptions().INDENT_SIZE;
            // Steps back to the last multiple of the indent size before the caret: with size 4,
            // six blanks give (6-1)/4*4 = 4 and delete two, while four blanks give 0 and delete
            // all four.
            start = lineStart + (before.length() - 1) / indent * indent;
        }
        int end = caret();
        CharSequence text = document().getCharsSequence();
        String pairs = "\"\"''()[]";
        int pair = pairs.indexOf(c);
        // Deleting an opening quote or bracket also deletes its partner right after the caret;
        // indexOf gives even positions only for opening characters, and a closing one such as ')'
        // at 5 is odd and skipped.
        if (pair >= 0 && pair % 2 == 0 && end < text.length() && text.charAt(end) == pairs.charAt(pair + 1)) end++;
        // The start may lie more than one character back when smart backspace applies.
        document().replaceString(start, end, "");
        editor.moveToOffset(start);
        for (BackspaceHandlerDelegate delegate : delegates) {
            if (delegate.charDeleted(c, psi(), editor)) return;
        }
    }
}
