package pro.drabeno.shell

import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile

/** What the post-format processor runs after the formatter: removes the semicolons the code style calls redundant. */
class ShellFormatter(private val formatSettings: FormatSettings) {

    fun formatElement(element: PsiElement): PsiElement {
        element.accept(RedundantSemicolonRemover(formatSettings, element.textRange))
        return element
    }

    /** Formats the range of the file; returns the range as the changes leave it. */
    fun formatText(file: PsiFile, range: TextRange): TextRange {
        val remover = RedundantSemicolonRemover(formatSettings, range)
        file.accept(remover)
        return remover.getResultRange()
    }
}
