/*
 * Moves a named shell element, along with its comment, so it follows the file's last function,
 * then moves the first reference's element to the end of the file.
 */
package pro.drabeno

import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReference
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.util.nextLeafs

class ElementMover(
    private val project: Project,
    private val container: BashFile,
    private val movingElement: ShellNamedStubElement,
    private val targetProject: Project,
    private val references: Collection<PsiReference>
) : Runnable {

    override fun run() {
        if (project.isDisposed) return

        // Does nothing if the file has no functions.
        val lastElement = container.functions.maxByOrNull { it.textRange.endOffset } ?: return

        // Removes the run of following leaves that PsiElementPredicate accepts, up to the first
        // one it rejects.
        val nextLeafs = movingElement.nextLeafs.takeWhile(PsiElementPredicate).toList()
        nextLeafs.forEach(PsiElement::delete)

        val comment = ElementUtil.findComment(movingElement)
        // Each insert goes directly after lastElement, so the calls land in reverse order: last,
        // newline, newline, comment, newline, element (without a comment: last, newline, newline,
        // element).
        lastElement.parent.let {
            it.addAfter(movingElement, lastElement)
            if (comment != null) {
                it.addAfter(BashElementFactory.createNewLine(targetProject), lastElement)
                it.addAfter(comment, lastElement)
            }
            it.addAfter(BashElementFactory.createNewLine(targetProject), lastElement)
            it.addAfter(BashElementFactory.createNewLine(targetProject), lastElement)
        }

        movingElement.delete()
        comment?.delete()

        references.firstOrNull()?.element?.let { element ->
            val endElement = container.lastChild
            // This return exits run itself and skips the trailing newlines when the file is empty
            // or the element already sits inside its last child.
            if (endElement == null || PsiTreeUtil.isAncestor(endElement, element, false)) return
            else {
                val movedElement = container.addAfter(element, endElement)
                if (movedElement != element) element.delete()
            }
            container.addAfter(BashElementFactory.createNewLine(targetProject), endElement)
            container.addAfter(BashElementFactory.createNewLine(targetProject), endElement)
        }
    }
}
