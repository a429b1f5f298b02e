/*
 * Resolves shell PSI elements to symbol information and display names. findVariableInfo builds a
 * definition SymbolInfo directly for expandable named elements; otherwise it filters element kinds
 * and returns a value cached through VariableCacheProvider. resolveKind and findGlobalVariable
 * reshape that result, and resolveName consults it only for range nodes. Repeated
 * ProgressManager.checkCanceled calls let a cancelled read action stop resolution early.
 */
package pro.drabeno

import com.intellij.openapi.progress.ProgressManager
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiNameIdentifierOwner
import com.intellij.psi.PsiNamedElement
import com.intellij.psi.impl.source.tree.LeafPsiElement
import com.intellij.psi.util.CachedValuesManager
import pro.drabeno.shell.ReferenceTarget
import pro.drabeno.shell.SymbolInfo
import pro.drabeno.shell.SymbolType

internal fun resolveKind(element: PsiElement, project: Project): ReferenceTarget? {
    return findVariableInfo(element, project)?.kind
}

internal fun findVariableInfo(element: PsiElement, project: Project): SymbolInfo? {
    ProgressManager.checkCanceled()
    if (element is BashNamedElement3 && element.isExpandable) {
        // An owner whose name identifier is another element yields null, so only the identifier
        // itself produces info.
        if (element is PsiNameIdentifierOwner && element.nameIdentifier != element) {
            return null
        }

        val wordText = if (element.hasValidName()) element.wordText else null
        if (wordText == null) {
            return null
        }
        // Start and end both use this single offset, giving a zero-width position.
        val offset = OffsetUtil.getOffset(element)
        return SymbolInfo(
            wordText,
            offset,
            offset,
            type = SymbolType.Regular,
            isDefinition = true,
            isReadOnly = false
        )
    }

    // Leaves qualify only as a parameter expansion's name identifier; ShellNamedElement and
    // anything other than named elements or variable references return null.
    if (element is LeafPsiElement && element !is ShellNodeMarker) {
        val parent = element.getParent()
        if (!(parent is ShellParameterExpansion && parent.nameIdentifier == element)) {
            return null
        }
    } else if (element is PsiNamedElement) {
        if (element is ShellNamedElement) {
            return null
        }
    } else if (element !is BashVariableReference) {
        return null
    }
    ProgressManager.checkCanceled()

    // CachedValuesManager keeps the provider's result on the element, so repeated lookups reuse
    // it.
    return CachedValuesManager.getCachedValue(
        element,
        VariableCacheProvider(project, element)
    ) as SymbolInfo?
}

internal fun findGlobalVariable(element: PsiElement, project: Project): SymbolInfo? {
    // The same info is re-scoped to the enclosing container's context and marked as a global
    // variable.
    return findVariableInfo(element, project)
        ?.withContext(ReferenceUtil.findContainer(element)?.getContext())
        ?.withKind(ReferenceTarget.GlobalVariable)
}

/**
 * The lookup defaults to findVariableInfo, but callers can pass their own.
 */
fun resolveName(
    element: PsiElement,
    function: () -> SymbolInfo? = { findVariableInfo(element, element.project) }
): String? {
    if (element is BashNamedElement3 && !element.isDirectlyEvaluable) {
        return null
    }

    if (element is ShellNamedDeclaration && element.nameIdentifier == element) {
        return element.name
    }

    ProgressManager.checkCanceled()
    val parent = element.getParent()
    if (parent is ShellNamedElement) {
        return null
    }
    // An identifier child of a declaration takes the declaration's name.
    if (parent is ShellNamedDeclaration && parent.nameIdentifier == element) {
        return parent.name
    }

    ProgressManager.checkCanceled()
    // Only range nodes go on to the lookup.
    if (element !is BashRangeNode) {
        return null
    }
    val info = function.invoke() ?: return null
    // only elements with a declared name resolve to their range text
    info.declaredName ?: return null

    return element.getRangeText()
}
