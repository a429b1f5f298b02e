/*
 * Works out which name, if any, a PSI element defines. It first checks for cancellation, then
 * tries parameter expansions, then named words, then plain words, then declarations, and the first
 * matching branch decides the result.
 */
@file:JvmName("ElementNameResolver")

package pro.drabeno

import com.intellij.openapi.progress.ProgressManager
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiNameIdentifierOwner

/**
 * Returns the name defined by the given element, or null if the element does not define a name.
 */
fun resolveName(element: PsiElement): String? {
    ProgressManager.checkCanceled()
    val parent = element.parent
    // An element that is the identifier of a parameter expansion takes the expansion's resolvable
    // name before any check on its own type.
    if (parent is ShellParameterExpansion && parent.nameIdentifier == element && parent.hasResolvableName()) {
        return parent.resolvableName()
    }
    if (element is BashNamedElement3) {
        // If a named element has a separate name identifier, it yields null, so only that
        // identifier reports the name.
        if (element is PsiNameIdentifierOwner && element.nameIdentifier != element) {
            return null
        }
        return if (element.isExpandable()) element.getWordText() else null
    }
    if (element is ShellWord) {
        return if (parent is CommandListElement && parent.isDeclaring()) element.text else null
    }
    // Only a NamedDeclaration is left; it names something only as its container's name element or
    // inside a declaring command list.
    if (element !is NamedDeclaration) return null
    if (parent is ContainerElement && parent.nameElement() == element) {
        return element.text
    }
    return if (parent is CommandListElement && parent.isDeclaring()) element.text else null
}
