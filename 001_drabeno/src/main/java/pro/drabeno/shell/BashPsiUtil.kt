/*
 * Utilities for Bash PSI: deciding whether a file lies outside project content, locating a file
 * system item by name near another file, finding enclosing elements by type, and filtering resolve
 * candidates by name, validity and scope ranges. The private type arrays at the top drive the two
 * enclosing-element searches. Callers use isShadowedReference as a filter, where true means the
 * candidate is rejected.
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
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.util.PsiUtilBase
import com.intellij.testFramework.LightVirtualFile
import pro.drabeno.BashElement
import pro.drabeno.BashNamedElement3
import pro.drabeno.BashPsiUtil3
import pro.drabeno.CommentUtils
import pro.drabeno.ConditionalCommand
import pro.drabeno.ItemsOwner
import pro.drabeno.ShellBlockElement
import pro.drabeno.ShellElementContainer2
import pro.drabeno.ShellMarker
import pro.drabeno.ShellNamedStubElement
import pro.drabeno.SymbolsOwner
import pro.drabeno.findEnclosingScope
import pro.drabeno.shell.testrunner.bats.BatsFileDetector

/**
 * Types that stop the enclosing-element search when named stubs are included; commandParentTypes
 * is the same list without ShellNamedStubElement.
 */
private val commandTypes: Array<Class<out BashElement>> = arrayOf(
    ShellElementContainer2::class.java,
    ShellBlockElement::class.java,
    ItemsOwner::class.java,
    ShellMarker::class.java,
    ShellNamedStubElement::class.java
)

private val commandParentTypes: Array<Class<out BashElement>> = arrayOf(
    ShellElementContainer2::class.java,
    ShellBlockElement::class.java,
    ItemsOwner::class.java,
    ShellMarker::class.java
)

private val variableTypes: Array<Class<out SymbolsOwner>> = arrayOf(
    ConditionalCommand::class.java,
    ShellNamedStubElement::class.java
)

private val rootTypes: Array<Class<ConditionalCommand>> = arrayOf(
    ConditionalCommand::class.java
)

/**
 * Returns true for files with no virtual file and for scratch, non-local, injected or in-memory
 * files. While indexing is in progress it also returns true, since ProjectFileIndex cannot be
 * queried reliably then.
 */
fun isOutsideContent(project: Project, file: PsiFile): Boolean {
    // Non-physical copies, such as completion copies, are mapped back to the original file's
    // virtual file.
    val vfile = if (file.isPhysical) file.virtualFile else file.originalFile.virtualFile
    if (vfile == null || ScratchUtil.isScratch(vfile) || !vfile.isInLocalFileSystem) return true
    if (vfile is VirtualFileWindow || vfile is LightVirtualFile) return true
    return if (DumbService.getInstance(project).isDumb) true else !ProjectFileIndex.getInstance(project).isInContent(vfile)
}

fun resolveFileSystemItem(item: PsiFileSystemItem, name: String, classpath: List<String> = emptyList()): PsiFileSystemItem? {
    ProgressManager.checkCanceled()
    val itemFile = item.virtualFile ?: (item as? PsiFile)?.originalFile?.virtualFile ?: return null
    val paths = mutableListOf<String>()
    // For an extensionless name in a Bats file, the suffixed form is tried before the plain name.
    if (item is PsiFile && BatsFileDetector.isBatsFile(item) && FileUtilRt.getExtension(name).isEmpty()) {
        paths.add(name + suffix)
    }
    paths.add(name)
    var vfile: VirtualFile? = null
    for (path in paths) {
        // Relative paths try each classpath entry under itemFile in order, taking the first hit,
        // then fall back to resolving against itemFile; absolute paths go through the file's own
        // file system.
        val vf = if (!OSAgnosticPathUtil.isAbsolute(path)) {
            classpath.firstNotNullOfOrNull { cp -> itemFile.findFileByRelativePath(cp)?.findFileByRelativePath(path) }
                ?: VfsUtilCore.findRelativeFile(path, itemFile)
        } else {
            itemFile.fileSystem.findFileByPath(path)
        }
        if (vf != null) {
            vfile = vf
            break
        }
    }
    // A found virtual file that maps to an invalid PSI item yields null, as does no match at all.
    return vfile?.let { PsiUtilBase.findFileSystemItem(item.project, it) }?.takeIf { it.isValid }
}

private const val suffix = ""

/**
 * The search starts at the parent and may match it. With named stubs included, reaching a
 * ShellNamedStubElement first yields null instead of looking past it; without them, stubs are
 * simply skipped.
 */
fun findEnclosingElement(element: PsiElement, includeNamedStubs: Boolean = true): PsiElement? {
    return if (includeNamedStubs) {
        val parent = PsiTreeUtil.getParentOfType(element.parent, false, *commandTypes)
        if (parent is ShellNamedStubElement) null else parent
    } else {
        PsiTreeUtil.getParentOfType(element.parent, false, *commandParentTypes)
    }
}

fun findEnclosingVariable(element: PsiElement, includeNamedStubs: Boolean = true): PsiElement? {
    return if (includeNamedStubs) {
        val parent = PsiTreeUtil.getParentOfType(element.parent, false, *variableTypes)
        if (parent is ShellNamedStubElement) null else parent
    } else {
        PsiTreeUtil.getParentOfType(element.parent, false, *rootTypes)
    }
}

/**
 * Returns true to reject a candidate when there is no name, it is the element itself, it is
 * invalid or has an invalid file, or its name differs. In completion, enabled BashNamedElement3
 * candidates are also rejected. Non-completion lookups need a resolve state for the element.
 * Candidates in another file pass once these checks succeed.
 */
fun isShadowedReference(
    project: Project,
    processor: ShellScopeProcessor,
    element: PsiElement,
    name: String?,
    candidate: PsiElement
): Boolean {
    val completionResolve = processor is ShellVariantsProcessor
    if (name == null || element == candidate) return true
    if (!candidate.isValid) return true
    val candidateFile = candidate.containingFile
    if (candidateFile == null || !candidateFile.isValid) return true
    if (candidate is PsiNamedElement) {
        val candidateName = candidate.name
        if (candidateName != name) return true
    }
    if (completionResolve && candidate is BashNamedElement3) {
        if (candidate.isEnabled) return true
    }
    val sameFile = element.containingFile == candidateFile
    var rstate: ResolveState2? = null
    if (!completionResolve) {
        rstate = BashPsiUtil3.getResolveState(element, project) ?: return true
    }
    if (sameFile) {
        // Completion has no rstate, so the element's range comes from CommentUtils instead.
        val cancelOffsetSource = rstate?.packedRange ?: CommentUtils.getPackedRange(element)
        // the start offset is stored in the upper 32 bits of the packed range
        val cancelOffset = (cancelOffsetSource shr 32 and 0x7fffffffL).toInt()
        val elementScope = element.findEnclosingScope()
        val elementSpread = CommentUtils.getScopeRange(elementScope)
        val nameMatched = elementScope is ShellNamedStubElement && elementScope.matchesName(name, cancelOffset)
        val candidateRange = PackedRanges.packRange(candidate.textRange)
        val candidateScope = candidate.findEnclosingScope()
        val candidateSpread = CommentUtils.getScopeRange(candidateScope)
        // Candidates whose range and scope do not overlap the reference's are rejected before any
        // resolve state is computed for them.
        if (!ResolveScopeRules.isOverlapping(cancelOffsetSource, elementSpread, candidateRange, candidateSpread, completionResolve)) return true
        // Named candidates take their resolve state from the name identifier; a missing state
        // rejects the candidate.
        val stateFromCandidate = if (candidate is PsiNameIdentifierOwner) {
            candidate.nameIdentifier?.let { nameElement -> BashPsiUtil3.getResolveState(nameElement, project) }
        } else {
            BashPsiUtil3.getResolveState(candidate, project)
        }
        stateFromCandidate ?: return true
        val resolved = stateFromCandidate
        val resolvable = resolved.referenceInfo?.isResolvable() ?: false
        // Completion checks the candidate's own range as well, while normal resolution compares
        // only the scope ranges.
        if (completionResolve) {
            if (!ResolveScopeRules.checkRange(cancelOffsetSource, elementSpread, nameMatched, candidateRange, candidateSpread, resolvable)) return true
        } else {
            if (!ResolveScopeRules.areCompatible(cancelOffsetSource, elementSpread, nameMatched, candidateSpread, resolvable)) return true
        }
    }
    return false
}
