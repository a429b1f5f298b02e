package pro.drabeno.shell

import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiNameIdentifierOwner
import com.intellij.psi.PsiNamedElement
import com.intellij.psi.ResolveState
import com.intellij.psi.scope.PsiScopeProcessor
import pro.drabeno.BashNamedElement3
import pro.drabeno.CommentUtils
import pro.drabeno.ShellBlockElement
import pro.drabeno.createResolveState
import pro.drabeno.findParentDeclaration
import pro.drabeno.findParentScope

/**
 * Processor for resolving variable references in the DrabeNo PSI tree.
 *
 * This class implements [PsiScopeProcessor] and is used by IntelliJ's reference resolution
 * mechanism to walk the PSI scope and find candidate declarations for a given reference.
 * Each declaration encountered is tested against ordering and scoping rules to determine
 * whether it could be a valid resolution target.
 *
 * The processor delegates to [PositionRangeChecks.instance] for all positional/ordering
 * checks. All results are collected in [results]. Traversal stops when [addResult]
 * returns `false`.
 */
open class ResolveScopeProcessor(
    /**
     * The element being resolved.
     */
    private val place: PsiElement,
    /**
     * The name of the variable being resolved.
     * When `null`, any name is accepted.
     */
    private val targetName: String?,
    /**
     * Determines how to interpret the relative position of references and declarations.
     */
    private val kind: CompletionType2 = CompletionType2.VariableDefinition,
    /**
     * When `true`, candidates outside of the place's enclosing declaration are rejected.
     * Defaults to [CompletionType2.requiresSameOwner] of [kind].
     */
    private val requireSameOwner: Boolean = kind.requiresSameOwner(),
) : PsiScopeProcessor {

    private val project: Project = place.project
    /**
     * Packed range of the place, computed by [CommentUtils.packRange].
     */
    protected val ownerKey: Long = CommentUtils.packRange(place)
    /**
     * The place's scope, range and definition data are computed once here and compared against
     * every candidate.
     */
    private val enclosing = place.findParentScope()
    /**
     * Packed range of the place's enclosing scope.
     */
    protected val containerKey: Long = CommentUtils.packScopeRange(enclosing)
    /**
     * Whether the enclosing scope of the place defines the target name at the place's offset.
     */
    private val nameMatches: Boolean = targetName != null && enclosing?.isDefined(targetName, place.textRange.startOffset) == true
    /**
     * Range key of the declaration enclosing the place, or `null` if there is none.
     */
    private val fileStamp: Long? = place.findParentDeclaration()?.rangeKey()

    /**
     * The result collector that accumulates matching declarations via [VariableReferenceFinder.addEntry].
     */
    val results: VariableReferenceFinder = VariableReferenceFinder(place)

    /**
     * Returns `true` if a [targetName] was provided; `false` when resolving all names.
     */
    open fun hasTargetName(): Boolean = targetName != null

    /**
     * Whether the candidate may be used as a resolution target.
     * When `false`, the candidate is excluded from results.
     */
    open fun isAccessible(name: PsiNamedElement): Boolean {
        val bash = name as? BashNamedElement3 ?: return true
        return !bash.isDeprecated
    }

    /**
     * Processes a single scope declaration candidate.
     *
     * @param element the candidate declaration PSI element
     * @param state the [ResolveState] carrying resolution metadata
     * @return `true` to continue traversal, `false` to stop
     */
    override fun execute(element: PsiElement, state: ResolveState): Boolean {
        if (element is PsiNamedElement && isAccessible(element)) {
            // Unnamed candidates are skipped but traversal continues.
            val candidateName = element.name ?: return true

            // Name filter - skip if we're looking for a different name
            if (targetName != null && candidateName != targetName) return true

            val isMultiResolve: Boolean = state.get(ResolveKeys.flagKey)
            val isWritingContext: PsiElement? = state.get(ResolveKeys.elementKey)
            // Positional filtering runs only when the state carries neither a writing context nor
            // the multi-resolve flag; with the flag set, neither branch below runs and no
            // positional check applies.
            val baseline = isWritingContext == null && !isMultiResolve

            val elemKey = CommentUtils.packRange(element)
            val elemContainer = element.findParentScope()
            val elemContainerKey = CommentUtils.packScopeRange(elemContainer)
            val elemDecl = element.findParentDeclaration()
            val elemDeclFileStamp = elemDecl?.rangeKey()
            // An explicit offset in the state replaces the place's range and drops its container
            val thresholdKey: Long = state.get(ResolveKeys.offsetKey) ?: ownerKey
            // -1L stands for "no container" when an explicit offset key is present, so container
            // comparisons do not use the place's own scope.
            val thresholdContainer: Long = if (state.get(ResolveKeys.offsetKey) != null) -1L else containerKey

            if (baseline) {
                if (!PositionRangeChecks.instance.isDeclaredBefore(
                        thresholdKey, thresholdContainer,
                        elemKey, elemContainerKey,
                        kind.isBlockAware(), true
                    )
                ) return true
                // A candidate inside a declaration is kept only when the threshold comes before
                // that declaration's range key.
                if (elemDeclFileStamp != null && !PositionRangeChecks.instance.isInScope(thresholdKey, elemDeclFileStamp)) return true

                // Start offset of the candidate, unpacked from its range key
                val candidateDefined = elemContainer?.isDefined(
                    candidateName,
                    (elemKey shr 32 and 0x7FFFFFFFL).toInt()
                ) ?: false

                val containerCompatible = if (kind.isBlockAware()) {
                    // Candidates inside a block are compared by the block's range
                    val placeOwnerKey = if (element.parent is ShellBlockElement) {
                        // The block's range is used so that every candidate inside the same block
                        // compares equally.
                        CommentUtils.packRange(element.parent)
                    } else {
                        elemKey
                    }
                    PositionRangeChecks.instance.isVisibleOutside(
                        thresholdKey, thresholdContainer,
                        nameMatches,
                        placeOwnerKey,
                        elemContainerKey,
                        candidateDefined
                    )
                } else {
                    // With same-owner required, a candidate whose range is not before the place's
                    // enclosing declaration is skipped before the compatibility check runs.
                    if (requireSameOwner && fileStamp != null && !PositionRangeChecks.instance.isInScope(elemKey, fileStamp)) return true
                    PositionRangeChecks.instance.isScopeCompatible(
                        thresholdKey, thresholdContainer,
                        nameMatches,
                        elemContainerKey,
                        candidateDefined
                    )
                }
                // An incompatible candidate is skipped; traversal continues.
                if (!containerCompatible) return true
            }
            else if (!isMultiResolve && isWritingContext != null) {
                val recordInnerContainer = isWritingContext.findParentScope()
                val recordInnerContainerKey: Boolean? =
                    recordInnerContainer?.isDefined(candidateName, isWritingContext.textRange.startOffset)
                val recordWordRange = isWritingContext.textRange.packValue()

                val placeNamePre = nameMatches
                val candidateInOuter: Boolean? =
                    if (elemContainer != null) {
                        // Same start-offset unpacking as the baseline branch: the high 32 bits
                        // with the sign bit masked, so a key of 0x0000000A_00000019 gives offset
                        // 10.
                        elemContainer.isDefined(candidateName, (elemKey shr 32 and 0x7FFFFFFFL).toInt())
                    } else null
                val candidateInOuter2 = candidateInOuter == true

                // In a writing context, the candidate is checked against the context element's
                // range and definitions instead of the place's.
                PositionRangeChecks.instance.isVisibleFrom(
                    thresholdKey,
                    placeNamePre,
                    thresholdContainer,
                    recordWordRange,
                    candidateInOuter2,
                    recordInnerContainerKey == true
                ).let {
                    // A false result skips this candidate only.
                    if (!it) return true
                }
            }

            // Resolve the candidate into a ResolveState2, then add the result via subclass hooks.
            val isGood =
                if (element is PsiNameIdentifierOwner) {
                    // The resolve state is built from the name identifier when there is one; a
                    // named owner without an identifier yields null and is skipped below.
                    element.nameIdentifier?.createResolveState(project)
                } else {
                    element.createResolveState(project)
                }
            if (isGood == null)
                return true
            // An exclusive context whose owner scope the place is not after returns false, which
            // ends the whole traversal rather than skipping only this candidate.
            if (isGood.context?.isExclusive() == true && PositionRangeChecks.instance.isInScopeOrGlobal(
                    CommentUtils.packRange(place),
                    CommentUtils.packScopeRange(element.findScopeOwner(true))
            )) {
                return false
            }

            return addResult(
                state,
                ResolveState2(candidateName, elemKey, elemKey, elemContainerKey).mergedWith(isGood),
                element,
                CommentUtils.packScopeRange(isWritingContext)
            )
        }
        return true
    }

    /**
     * Handles result accumulation for a resolved declaration.
     *
     * Called when a candidate passes all position filters. The subclass
     * controls whether traversal continues by returning `true`/`false`.
     *
     * @param state the current resolution state
     * @param resolveState2 the scope wrapper being accumulated
     * @param candidate the declaration PSI element
     * @param recordKey the packed scope range of the context element from [state]
     * @return `true` to continue processing other declarations, `false` to stop
     */
    protected open fun addResult(
        state: ResolveState,
        resolveState2: ResolveState2,
        candidate: PsiNamedElement,
        recordKey: Long,
    ): Boolean {
        results.addEntry(ShellVariableScope(candidate.containingFile, resolveState2), recordKey)
        // When the skip flag is set in the state, traversal stops after the first accepted result.
        return !state.get(ResolveKeys.skipKey)
    }
}
