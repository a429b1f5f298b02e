/*
 * Shell PSI helpers exposed to Java as ShellPsiUtil: a message lookup for a title, running code
 * with postprocess reformatting turned off, and a keyword-position check.
 */
@file:JvmName("ShellPsiUtil")

package pro.drabeno

import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import com.intellij.psi.impl.source.PostprocessReformattingAspect

private val title = ""

fun getTitle(): String {
    return messageDefault(title)
}



/**
 * The runnable is wrapped in ReformatRunnable and run inside PostprocessReformattingAspect's
 * disabled-formatting scope, so the PSI changes it makes are not reformatted afterwards.
 */
fun runWithoutReformatting(project: Project, runnable: () -> Unit) {
    PostprocessReformattingAspect.getInstance(project)
            .disablePostprocessFormattingInside(ReformatRunnable(project, runnable))
}



/**
 * True only when the element is a KEYWORD token whose parent is a ShellNodeTypeFour that returns
 * this same element as its keyword element.
 */
fun isFirstChild(element: PsiElement): Boolean {
    val parent = element.parent
    return (isElementType(element, ShellTokens.KEYWORD) &&
            parent is ShellNodeTypeFour &&
            parent.getKeywordElement() == element)
}
