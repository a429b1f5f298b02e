// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.lang;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A smart-enter processor made of fixers, which complete the statement at the caret, and enter processors, which then
 * start the next line; the first error offset a fixer sets is where the caret goes instead.
 */
public abstract class SmartEnterProcessorWithFixers extends SmartEnterProcessor {
    protected int myFirstErrorOffset = Integer.MAX_VALUE;
    private final List<Fixer<? extends SmartEnterProcessorWithFixers>> fixers = new ArrayList<>();
    private final List<FixEnterProcessor> enterProcessors = new ArrayList<>();

    @SafeVarargs
    protected final void addFixers(Fixer<? extends SmartEnterProcessorWithFixers>... fixers) {
        this.fixers.addAll(Arrays.asList(fixers));
    }

    protected final void addEnterProcessors(FixEnterProcessor... processors) {
        enterProcessors.addAll(Arrays.asList(processors));
    }

    protected boolean reformatBeforeEnter(PsiElement atCaret) {
        return true;
    }

    protected boolean collectChildrenRecursively(PsiElement element) {
        return false;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean process(Project project, Editor editor, PsiFile psiFile) {
        Document document = editor.getDocument();
        PsiElement atCaret = statementAtCaret(editor, psiFile);
        String before = document.getText();
        myFirstErrorOffset = Integer.MAX_VALUE;
        if (atCaret != null) {
            for (Fixer fixer : fixers) fixer.apply(editor, this, atCaret);
        }
        if (myFirstErrorOffset != Integer.MAX_VALUE) {
            editor.getCaretModel().moveToOffset(myFirstErrorOffset);
            return true;
        }
        boolean modified = !before.equals(document.getText());
        for (FixEnterProcessor processor : enterProcessors) {
            if (processor.doEnter(atCaret, psiFile, editor, modified)) return true;
        }
        FixEnterProcessor.newLine(editor);
        return true;
    }

    /** The outermost element that starts on the caret's line at the first element there, below the file. */
    private static PsiElement statementAtCaret(Editor editor, PsiFile file) {
        Document document = editor.getDocument();
        int line = document.getLineNumber(editor.getCaretModel().getOffset());
        int start = document.getLineStartOffset(line), end = document.getLineEndOffset(line);
        CharSequence text = document.getCharsSequence();
        while (start < end && Character.isWhitespace(text.charAt(start))) start++;
        if (start == end) return null;
        PsiElement element = file.findElementAt(start);
        while (element != null && !(element.getParent() instanceof PsiFile)
                && element.getParent().getTextRange().getStartOffset() == start) {
            element = element.getParent();
        }
        return element;
    }

    /** Completes an element of the statement at the caret. */
    public abstract static class Fixer<P extends SmartEnterProcessorWithFixers> {
        public abstract void apply(Editor editor, P processor, PsiElement element);
    }

    /** Starts the next line once the statement is complete; true when it did. */
    public abstract static class FixEnterProcessor {
        public abstract boolean doEnter(PsiElement atCaret, PsiFile file, Editor editor, boolean modified);

        protected void plainEnter(Editor editor) {
            newLine(editor);
        }

        /** A line break at the end of the caret's line, with that line's indent. */
        static void newLine(Editor editor) {
            Document document = editor.getDocument();
            int line = document.getLineNumber(editor.getCaretModel().getOffset());
            int start = document.getLineStartOffset(line), end = document.getLineEndOffset(line);
            String text = document.getText().substring(start, end);
            String indent = text.substring(0, text.length() - text.stripLeading().length());
            document.replaceString(end, end, "\n" + indent);
            editor.getCaretModel().moveToOffset(end + 1 + indent.length());
        }
    }
}
