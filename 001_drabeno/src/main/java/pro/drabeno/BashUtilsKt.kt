/*
 * Groups small helpers: a bundle message lookup, running code with post-process reformatting
 * disabled for a project, and checking whether a token names its declaration.
 */
package pro.drabeno

import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import com.intellij.psi.impl.source.PostprocessReformattingAspect
import pro.drabeno.messages.BashProBundle

private val bundleKey = ""

fun bundleMessage() = BashProBundle.message(bundleKey)

fun runWithoutPostprocessFormatting(project: Project, runnable: () -> Unit) {
    PostprocessReformattingAspect.getInstance(project).disablePostprocessFormattingInside(
        FormattingRunnable(project, runnable))
}

fun isDeclarationName(nameId: PsiElement): Boolean {
    val declaration = nameId.getParent()
    // True only when the token is a NAME_TOKEN and its parent is a named stub element whose name
    // token is this exact element.
    return nameId.isOfType(BashElementTypes.NAME_TOKEN)
            && declaration is ShellNamedStubElement
            && declaration.nameToken == nameId
}
