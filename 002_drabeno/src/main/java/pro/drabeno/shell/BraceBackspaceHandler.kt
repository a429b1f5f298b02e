package pro.drabeno.shell

import com.intellij.codeInsight.CodeInsightSettings
import com.intellij.codeInsight.editorActions.BackspaceHandlerDelegate
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.ex.EditorEx
import com.intellij.psi.PsiFile
import pro.drabeno.BashFile
import pro.drabeno.ShellTokenTypes

/**
 * Handles backspace on an auto-inserted pair of braces.
 *
 * When the user deletes the `{` char (e.g. via backspace) and the next token is the closing brace,
 * removes the closing `}` as well.
 */
class BraceBackspaceHandler : BackspaceHandlerDelegate() {

    /** True when current deletion is for `{` and the token to the right is the closing brace */
    private var pendingPairDelete = false

    override fun beforeCharDeleted(c: Char, file: PsiFile, editor: Editor) {
        // Reset on every deletion so a flag left set by an earlier `{` cannot make a later,
        // unrelated backspace also remove a character.
        pendingPairDelete = false

        if (!CodeInsightSettings.getInstance().AUTOINSERT_PAIR_BRACKET) return
        if (file !is BashFile) return
        if (c != '{') return

        val caretOffset = editor.caretModel.offset
        val highlighter = (editor as? EditorEx)?.highlighter ?: return
        val iterator = highlighter.createIterator(caretOffset)

        // The token at the caret must be the closing brace
        if (iterator.tokenType != ShellTokenTypes.RIGHT_CURLY) return
        iterator.retreat()
        // and the token before it the opening brace being deleted
        if (iterator.tokenType != ShellTokenTypes.LEFT_CURLY) return

        pendingPairDelete = true
    }

    /**
     * Runs after the `{` is gone, so the caret now sits where it was. For "{}" with the caret at
     * 1, it moves to 0, and deleting 0..1 removes the `}`.
     */
    override fun charDeleted(c: Char, file: PsiFile, editor: Editor): Boolean {
        if (!pendingPairDelete) return false

        val offset = editor.caretModel.offset
        val document = editor.document
        // Delete the char after cursor (the `}`)
        document.replaceString(offset, offset + 1, "")
        // True reports the deletion as handled.
        return true
    }
}
