/*
 * Joins two raw lines of a Bash file by replacing the text between start and end with "; " when
 * each side belongs to a different shell statement. Any other input returns -1, so other join
 * handlers take over.
 */
package pro.drabeno.shell

import com.intellij.codeInsight.editorActions.JoinRawLinesHandlerDelegate
import com.intellij.openapi.editor.Document
import com.intellij.psi.PsiFile
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.util.siblings
import pro.drabeno.BashFile
import pro.drabeno.ShellStatement

class RawLineJoinHandler : JoinRawLinesHandlerDelegate {
    override fun tryJoinLines(document: Document, file: PsiFile, start: Int, end: Int): Int = -1

    override fun tryJoinRawLines(document: Document, file: PsiFile, start: Int, end: Int): Int {
        if(file !is BashFile) return -1

        val leaf = file.findElementAt(start) ?: return -1
        val newlineLeaf = leaf.siblings(forward = true, withSelf = true)
            .firstOrNull { it.textContains('\n') } ?: return -1

        val prevLeaf = file.findElementAt(start - 1) ?: return -1
        val nextLeaf = file.findElementAt(end) ?: return -1
        val lineBreakStatement = PsiTreeUtil.getParentOfType(prevLeaf, ShellStatement::class.java, true) ?: return -1
        val followingStmt = PsiTreeUtil.getParentOfType(nextLeaf, ShellStatement::class.java, true) ?: return -1
        // A following statement that is the previous statement or nested inside it gets no ';'.
        if(PsiTreeUtil.isAncestor(lineBreakStatement, followingStmt, false)) return -1

        // Two separate statements end up on one line, separated by ';'
        document.replaceString(start, end, "; ")
        // With start 10 and end 13, offsets 10 to 12 become "; ", and the method returns 11, just
        // past ';'.
        return start + 1
    }
}
