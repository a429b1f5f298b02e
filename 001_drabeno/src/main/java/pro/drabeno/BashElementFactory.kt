package pro.drabeno

import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFileFactory
import com.intellij.psi.util.PsiTreeUtil

/** Makes elements for edits of a shell file, by parsing a small file of the text. */
object BashElementFactory {
    private fun createElement(project: Project, text: String): PsiElement =
        PsiFileFactory.getInstance(project).createFileFromText("dummy.sh", BashFileType, text).firstChild

    fun createNewLine(project: Project): PsiElement = createNewLines(project, 1)

    fun createNewLines(project: Project, count: Int): PsiElement = createElement(project, "\n".repeat(count))

    fun createComment(project: Project, text: String): PsiElement = createElement(project, text)

    /** The name word of the assignment the text is (`NAME=value`), for the name of an assignment to take its place. */
    @JvmStatic
    fun createDeclaration(project: Project, text: String): WordElement =
        PsiTreeUtil.findChildOfType(createElement(project, text).containingFile, AssignmentElement::class.java)!!.root

    @JvmStatic
    fun createFromText(project: Project, text: String): PsiElement = createElement(project, text)
}
