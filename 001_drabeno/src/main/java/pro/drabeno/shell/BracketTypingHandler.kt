package pro.drabeno.shell

import com.intellij.codeInsight.CodeInsightSettings
import com.intellij.openapi.editor.Editor

/** Closes the brackets the user types. */
object BracketTypingHandler {
    /** After a typed `{`, inserts its `}` behind the caret where no code follows on the line; true when it did. */
    fun handleTypedChar(c: Char, editor: Editor): Boolean {
        if (!CodeInsightSettings.getInstance().AUTOINSERT_PAIR_BRACKET) return false
        val text = editor.document.charsSequence
        val offset = editor.caretModel.offset
        if (c != '{') return false
        val rest = text.subSequence(offset, editor.document.getLineEndOffset(editor.document.getLineNumber(offset)))
        if (rest.isNotBlank()) return false
        editor.document.replaceString(offset, offset, "}")
        return true
    }
}
