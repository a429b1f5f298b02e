// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.editorActions.enter;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.actionSystem.EditorActionHandler;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/**
 * Enter right after a '{' that no '}' closes: the closing brace goes on a line of its own, after the code that followed
 * the caret on its line (or where the language puts it), and the line break is then inserted at the caret.
 */
public class EnterAfterUnmatchedBraceHandler implements EnterHandlerDelegate {
    public boolean isApplicable(PsiFile file, int caretOffset) {
        return true;
    }

    @Override
    public Result preprocessEnter(PsiFile file, Editor editor, Ref<Integer> caretOffsetRef, Ref<Integer> caretAdvance,
                                  DataContext dataContext, EditorActionHandler originalHandler) {
        int caret = caretOffsetRef.get();
        Document document = editor.getDocument();
        CharSequence text = document.getCharsSequence();
        if (!isApplicable(file, caret) || caret == 0 || text.charAt(caret - 1) != '{' || !unmatched(text)) return Result.Continue;
        int lineEnd = document.getLineEndOffset(document.getLineNumber(caret));
        int code = caret;
        while (code < lineEnd && Character.isWhitespace(text.charAt(code))) code++;
        int offset = caret;
        if (code < lineEnd) {
            PsiElement element = file.findElementAt(code);
            while (element != null && element.getParent() != null && !(element.getParent() instanceof PsiFile)
                    && element.getParent().getTextRange().getStartOffset() == code) {
                element = element.getParent();
            }
            offset = element == null ? lineEnd : Math.min(calculateOffsetToInsertClosingBraceInsideElement(element), lineEnd);
        }
        document.replaceString(offset, offset, offset == code && code < lineEnd ? "\n}\n" : "\n}");
        return Result.DefaultForceIndent;
    }

    /** Where the closing brace goes when the element follows the caret: after it, by default. */
    protected int calculateOffsetToInsertClosingBraceInsideElement(PsiElement element) {
        return element.getTextRange().getEndOffset();
    }

    @Override
    public Result postProcessEnter(PsiFile file, Editor editor, DataContext dataContext) {
        return Result.Continue;
    }

    private static boolean unmatched(CharSequence text) {
        int depth = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '{') depth++;
            else if (text.charAt(i) == '}') depth--;
        }
        return depth > 0;
    }
}
