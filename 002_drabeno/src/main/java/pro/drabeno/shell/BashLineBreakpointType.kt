/*
 * Decides whether a line of a shell script can take a line breakpoint. It finds where the
 * requested line starts and ends in the file's text, then walks the leaves on that line and
 * accepts it once it finds one that is not whitespace, a comment or blank text. Breakpoints of
 * this type carry no properties.
 */
package pro.drabeno.shell

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiComment
import com.intellij.psi.PsiManager
import com.intellij.psi.PsiWhiteSpace
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.xdebugger.breakpoints.XBreakpointProperties
import com.intellij.xdebugger.breakpoints.XLineBreakpointType
import pro.drabeno.BashFile

/** Line breakpoints in shell scripts: put only on a line that holds code, not on a blank or comment line. */
class BashLineBreakpointType : XLineBreakpointType<XBreakpointProperties<*>>("bash-line", "Shell script line breakpoints") {
    override fun canPutAt(file: VirtualFile, line: Int, project: Project): Boolean {
        val psi = PsiManager.getInstance(project).findFile(file) as? BashFile ?: return false
        val text = psi.text
        var start = 0
        repeat(line) { start = text.indexOf('\n', start) + 1; if (start == 0) return false }
        // The last line has no newline, so it ends at the text's end.
        val end = text.indexOf('\n', start).let { if (it < 0) text.length else it }
        var leaf = psi.findElementAt(start)
        while (leaf != null && leaf.textRange.startOffset < end) {
            if (leaf !is PsiWhiteSpace && leaf !is PsiComment && leaf.text.isNotBlank()) return true
            leaf = PsiTreeUtil.nextLeaf(leaf)
        }
        return false
    }

    override fun createBreakpointProperties(file: VirtualFile, line: Int): XBreakpointProperties<*>? = null
}
