/*
 * Joins raw lines in Bash files by deleting a backslash continuation at the join offset.
 * tryJoinLines always declines. tryJoinRawLines takes the first element, starting at the offset
 * and moving forward, whose text holds a newline. It acts only if that element contains the marker
 * and covers an offset that follows a backslash. Returning -1 leaves the join to other handlers.
 */
package pro.drabeno.shell

import com.intellij.codeInsight.editorActions.JoinRawLinesHandlerDelegate
import com.intellij.openapi.editor.Document
import com.intellij.psi.PsiFile
import com.intellij.psi.util.siblings
import pro.drabeno.BashFile
import pro.drabeno.NamedDeclaration

class LineContinuationJoiner : JoinRawLinesHandlerDelegate {
    companion object {
        private val joinMarker = ""
    }

    override fun tryJoinLines(document: Document, file: PsiFile, offset: Int, endOffset: Int) = -1

    override fun tryJoinRawLines(document: Document, file: PsiFile, offset: Int, endOffset: Int): Int {
        if (file !is BashFile) return -1
        val lineWithPossibleContinuation = file.findElementAt(offset)
            ?.siblings(true, true)
            ?.firstOrNull { it.textContains('\n') }
            ?: return -1
        if (!lineWithPossibleContinuation.text.contains(joinMarker)) return -1
        // a backslash right before the join offset marks a line continuation that has to be removed
        if (document.charsSequence.getOrNull(offset - 1) == '\\' && lineWithPossibleContinuation.textRange.containsOffset(offset)) {
            // Outside a NamedDeclaration, everything from the backslash to the element's end is
            // removed; inside one, only the backslash and the next character are removed.
            if (lineWithPossibleContinuation.parent !is NamedDeclaration) document.replaceString(offset - 1, lineWithPossibleContinuation.textRange.endOffset, "")
            else document.replaceString(offset - 1, offset + 1, "")
            return lineWithPossibleContinuation.textRange.startOffset + 1
        }
        return -1
    }
}
