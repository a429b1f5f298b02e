/*
 * On Enter inside a multi-line word of a Bash file, inserts a bare newline and stops the normal
 * handler, so no indentation is added. In every other case normal Enter handling continues. This
 * includes non-Bash files, words that are not multi-line, and the case where the
 * STRING_MULTILINE_INDENT code-style setting is on. postProcessEnter never acts.
 */
package pro.drabeno;

import com.intellij.application.options.CodeStyle;
import com.intellij.codeInsight.editorActions.enter.EnterHandlerDelegate;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorModificationUtil;
import com.intellij.openapi.editor.actionSystem.EditorActionHandler;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import pro.drabeno.shell.ShellCodeStyleSettings;

/**
 * Handles enter key presses to detect multi-line words
 */
public final class ShellEnterHandler implements EnterHandlerDelegate {
    public Result preprocessEnter(
            PsiFile file,
            Editor editor,
            Ref<Integer> caretOffsetRef,
            Ref<Integer> caretAdvance,
            DataContext dataContext,
            EditorActionHandler originalHandler
    ) {
        if (!(file instanceof BashFile)) {
            return Result.Continue;
        }
        if (CodeStyle.getCustomSettings(file, ShellCodeStyleSettings.class).STRING_MULTILINE_INDENT) {
            return Result.Continue;
        }
        // The document is committed first so that the PSI tree matches the current text before the
        // element at the caret offset is looked up.
        PsiDocumentManager.getInstance(((BashFile)file).getProject()).commitDocument(editor.getDocument());
        final int offset = caretOffsetRef.get();
        PsiElement psi = ((BashFile)file).findElementAt(offset);
        // findElementAt gives the leaf at the offset, and its parent is the word checked next. A
        // null leaf falls through to Continue via the instanceof test.
        psi = psi == null ? null : psi.getParent();
        if (!(psi instanceof WordElement)) {
            return Result.Continue;
        }
        if (!((WordElement)psi).isMultiLine()) {
            return Result.Continue;
        }
        // insert a bare line break without any indentation
        EditorModificationUtil.insertStringAtCaret(editor, "\n");
        // The new caret position, just after the inserted newline, is written back through the ref
        // for the caller.
        caretOffsetRef.set(editor.getCaretModel().getOffset());
        return Result.Stop;
    }

    public Result postProcessEnter(
            PsiFile file,
            Editor editor,
            DataContext dataContext
    ) {
        return Result.Continue;
    }
}
