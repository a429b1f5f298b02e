/*
 * Resolves files and enclosing statements for shell PSI, and filters candidate reference targets
 * by file, name and text position. `resolveFileSystemItem` turns a referenced path into a PSI file
 * item, relative to the element's own file. `isValidReferenceTarget` first runs cheap checks on
 * the name and validity. Only then does it call `findVariableInfo` and compare packed offsets
 * through `TargetPositions`.
 */
package pro.drabeno.shell

import com.intellij.ide.scratch.ScratchUtil
import com.intellij.injected.editor.VirtualFileWindow
import com.intellij.openapi.progress.ProgressManager
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ProjectFileIndex
import com.intellij.openapi.util.io.FileUtilRt
import com.intellij.openapi.util.io.OSAgnosticPathUtil
import com.intellij.openapi.vfs.VfsUtilCore
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.PsiNameIdentifierOwner
import com.intellij.psi.PsiNamedElement
import com.intellij.psi.util.parentOfTypes
import com.intellij.psi.util.PsiUtilBase
import com.intellij.testFramework.LightVirtualFile
import pro.drabeno.BashFragmentsHolder
import pro.drabeno.BashNamedElement3
import pro.drabeno.ElementModel
import pro.drabeno.ItemListHolder
import pro.drabeno.ShellEditorFeatures
import pro.drabeno.ShellNamedElement
import pro.drabeno.VariableElement
import pro.drabeno.findVariableInfo
import pro.drabeno.getElementOffset
import pro.drabeno.getElementRange
import pro.drabeno.getRangeOffset
import pro.drabeno.shell.testrunner.bats.BatsFileChecker

// Appended to extension-less names looked up from Bats files
private val candidateSuffix = ""

/**
 * Non-physical copies use their original file's virtual file. Scratch, non-local, injected and
 * light files return true, and so does dumb mode because the index is unavailable.
 */
internal fun isOutsideProjectContent(project: Project, file: PsiFile): Boolean {
    val vFile = if (file.isPhysical) file.virtualFile else file.originalFile.virtualFile
    if (vFile == null || ScratchUtil.isScratch(vFile)) return true
    if (!vFile.isInLocalFileSystem || vFile is VirtualFileWindow || vFile is LightVirtualFile) return true
    if (DumbService.getInstance(project).isDumb) return true
    return !ProjectFileIndex.getInstance(project).isInContent(vFile)
}

internal fun PsiFileSystemItem.resolveFileSystemItem(
    name: String,
    directories: List<String> = emptyList(),
): PsiFileSystemItem? {
    // Allows a running resolve to be cancelled before any file-system work.
    ProgressManager.checkCanceled()

    // An in-memory copy has no virtual file of its own, so it falls back to the original file's.
    val baseFile = virtualFile
        ?: (this as? PsiFile)?.originalFile?.virtualFile
        ?: return null

    // For an extension-less name in a Bats file, the suffixed candidate is tried before the bare
    // name. Because `firstNotNullOfOrNull` stops at the first hit, this order decides which file
    // wins.
    val candidates = if (this is PsiFile &&
        BatsFileChecker.isBatsFile(this) && FileUtilRt.getExtension(name).isEmpty()
    ) {
        listOf(name + candidateSuffix, name)
    } else {
        listOf(name)
    }

    // Absolute candidates are looked up directly in the base file's file system. Relative
    // candidates are tried under each of `directories` in order, then relative to the base file
    // itself.
    val targetFile = candidates.firstNotNullOfOrNull { candidatePath ->
        if (OSAgnosticPathUtil.isAbsolute(candidatePath)) {
            baseFile.fileSystem.findFileByPath(candidatePath)
        } else {
            directories.firstNotNullOfOrNull { baseFile.findFileByRelativePath(it)?.findFileByRelativePath(candidatePath) }
                ?: VfsUtilCore.findRelativeFile(candidatePath, baseFile)
        }
    } ?: return null

    // Returns null when no PSI item exists or the item is no longer valid.
    val targetFileSystemItem = PsiUtilBase.findFileSystemItem(project, targetFile) ?: return null
    return if (targetFileSystemItem.isValid) targetFileSystemItem else null
}

/**
 * In strict mode, `ShellNamedElement` is also searched for. If a named element is the nearest
 * match, the result is null instead of a statement further out.
 */
internal fun PsiElement.findParentStatement(strict: Boolean = true): PsiElement? {
    return if (strict) {
        parentOfTypes(
            BashFragmentsHolder::class, ElementModel::class, ItemListHolder::class, VariableElement::class, ShellNamedElement::class,
        )?.takeUnless { it is ShellNamedElement }
    } else {
        parentOfTypes(
            BashFragmentsHolder::class, ElementModel::class, ItemListHolder::class, VariableElement::class,
        )
    }
}

/**
 * Uses the same strict rule as `findParentStatement`: a nearer `ShellNamedElement` yields null.
 */
internal fun PsiElement.findEnclosingCommand(strict: Boolean = true): PsiElement? {
    return if (strict) {
        parentOfTypes(ShellEditorFeatures::class, ShellNamedElement::class)?.takeUnless { it is ShellNamedElement }
    } else {
        parentOfTypes(ShellEditorFeatures::class)
    }
}

/**
 * Checks the resolved [result] of a reference named [name] at [element] by name,
 * validity and position.
 *
 * @param element The source element context for offset-based comparison
 * @param result The candidate resolved target element
 */
internal fun isValidReferenceTarget(
    project: Project,
    reference: BashReference,
    element: PsiElement,
    name: String?,
    result: PsiElement,
): Boolean {
    val isBash = reference is BashLanguage
    // A missing name, or a result that is the element itself, ends the check with true.
    if (name == null || element == result) return true
    if (!result.isValid) return true

    val resultFile = result.containingFile
    if (resultFile == null || !resultFile.isValid) return true

    // A named result whose name differs from `name` returns true.
    if (result is PsiNamedElement && result.name != name) return true
    if (isBash && result is BashNamedElement3 && result.isExpandable()) return true

    val originFile = element.containingFile
    val isSameFile = originFile == resultFile

    // Outside the Bash branch, variable info for the origin is required, and without it the result
    // is true.
    val originInfo = if (!isBash) {
        findVariableInfo(element, project) ?: return true
    } else {
        null
    }

    // Targets in another file return false before any offset comparison.
    if (!isSameFile) {
        return false
    }

    // An offset from the variable info takes precedence over the element's own offset.
    val elementStart = originInfo?.offset ?: getElementOffset(element)

    val originRange = element.getElementRange()
    val originRangeStart = getRangeOffset(originRange)
    // value taken from the upper 32 bits of the packed position
    val isCoOccurrence = originRange is ShellNamedElement &&
        originRange.matchesName(name, (elementStart shr 32 and 0x7fffffffL).toInt())

    val resultRangeStart = pack(result.textRange)
    val resultRangeEnd = getRangeOffset(result.getElementRange())

    // Positions that `TargetPositions` does not treat as candidates return true.
    if (!TargetPositions.isCandidate(elementStart, originRangeStart, resultRangeStart, resultRangeEnd, isBash)) {
        return true
    }

    // For owners of a name identifier, the info is looked up on the identifier rather than on the
    // whole declaration.
    val resultInfo = if (result is PsiNameIdentifierOwner) {
        result.nameIdentifier?.let { findVariableInfo(it, project) } ?: return true
    } else {
        findVariableInfo(result, project) ?: return true
    }
    // With no target in the info, the result is treated as not a definition.
    val isResultDefinition = resultInfo.target?.isDefinition ?: false

    // Returns the negation of the acceptance check, so an accepted target gives false.
    return if (isBash) {
        !TargetPositions.acceptsBashTarget(
            elementStart, originRangeStart, isCoOccurrence, resultRangeStart, resultRangeEnd, isResultDefinition,
        )
    } else {
        !TargetPositions.acceptsTarget(elementStart, originRangeStart, isCoOccurrence, resultRangeEnd, isResultDefinition)
    }
}
