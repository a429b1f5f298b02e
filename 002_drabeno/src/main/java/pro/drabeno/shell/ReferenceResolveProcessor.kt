/*
 * Narrows the named elements met during a PSI scope walk to those that a reference at context can
 * see, and records each accepted one in a ScopeChainResolver. execute drops elements that are
 * unnamed, invisible or differently named. It then applies OffsetOrderResolver checks chosen by
 * the ResolveState: with no anchor element and no skip flag it compares offsets against the
 * context or an override start, and with an anchor it checks the anchor's range. Accepted elements
 * need variable info, and a SymbolInfo merged with that info goes to addResult, which subclasses
 * may override.
 */
package pro.drabeno.shell

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiNameIdentifierOwner
import com.intellij.psi.PsiNamedElement
import com.intellij.psi.ResolveState
import com.intellij.psi.scope.PsiScopeProcessor

import pro.drabeno.AssignmentElement
import pro.drabeno.BashNamedElement3
import pro.drabeno.ElementRange
import pro.drabeno.endOffset
import pro.drabeno.findVariableInfo
import pro.drabeno.parentOfTypeBlock
import pro.drabeno.psiNearestNode
import pro.drabeno.startOffset

/**
 * A [com.intellij.psi.scope.PsiScopeProcessor] which collects the named elements a reference resolves to.
 */
open class ReferenceResolveProcessor(
    private val context: PsiElement,
    private val name: String?,
    private val kind: ReferenceKind = ReferenceKind.VariableDefinition,
    private val strict: Boolean = kind.strictByDefault()
) : PsiScopeProcessor {

    private val project = context.project
    private val range: ElementRange? = context.parentOfTypeBlock()
    /**
     * True only when a name is given and the context's enclosing block matches that name at the
     * context start. It feeds the same-range and overlap checks below.
     */
    private val hasName = name != null && range?.matchesNameAt(name, context.textRange.startOffset) == true
    /**
     * A null position turns off the strict usage check in execute.
     */
    private val position: Long? = context.psiNearestNode?.encoded()
    val collector = ScopeChainResolver(context)

    open fun nameGiven(): Boolean = name != null

    open fun isVisible(element: PsiNamedElement): Boolean = element !is BashNamedElement3 || element.isDirectlyEvaluable()

    override fun execute(element: PsiElement, state: ResolveState): Boolean {
        if (element !is PsiNamedElement) {
            return true
        }
        if (isVisible(element).not()) {
            return true
        }

        val name = element.name ?: return true
        if (this.name != null && name != this.name) {
            return true
        }

        // The !! assumes every caller puts this flag into the ResolveState.
        val skipPositionCheck = state.get(ShellDataKeys.getFalseFlagC())!!
        val anchorElement = state.get(ShellDataKeys.getElementKey())
        // True selects the position-based path. False with the skip flag unset means an anchor
        // element is present.
        val noElement = anchorElement == null && skipPositionCheck.not()

        val elementStart = element.startOffset
        val elementBlock = element.parentOfTypeBlock()
        val blockEnd = elementBlock.endOffset
        val elementPosition = element.psiNearestNode?.encoded()
        var contextStart = context.startOffset
        var contextEnd = range.endOffset
        // an explicit start offset in the state replaces the range of the context
        val overrideStart = state.get(ShellDataKeys.getLongKey())
        if (overrideStart != null) {
            contextStart = overrideStart
            contextEnd = -1
        }
        val elementBlockMatches = elementBlock?.matchesNameAt(name, elementStart.offsetOf1) ?: false

        // Every failed check returns true, which drops this element but lets the walk continue.
        if (noElement) {
            if (OffsetOrderResolver.isRangeAfter(contextStart, contextEnd, elementStart, blockEnd, kind.isDefinitionKind()).not()) {
                return true
            }
            if (elementPosition != null && OffsetOrderResolver.isBefore(contextStart, elementPosition).not()) {
                return true
            }
            if (kind.isDefinitionKind()) {
                val parent = element.parent
                // For definitions inside an assignment, the assignment's start is compared instead
                // of the name's start.
                val definitionStart = if (parent is AssignmentElement) parent.startOffset else elementStart
                if (OffsetOrderResolver.isSameOffsetRange(contextStart, contextEnd, hasName, definitionStart, blockEnd, elementBlockMatches).not()) {
                    return true
                }
            } else {
                val pos = position
                // In strict mode, with a known context position, the element is dropped unless
                // isBefore holds for its start and that position.
                if (strict && pos != null && OffsetOrderResolver.isBefore(elementStart, pos).not()) {
                    return true
                }
                if (OffsetOrderResolver.isOverlappingStart(contextStart, contextEnd, hasName, blockEnd, elementBlockMatches).not()) {
                    return true
                }
            }
        } else if (skipPositionCheck.not()) {
            // The !! holds here because noElement is false while the skip flag is unset, so
            // anchorElement cannot be null.
            val anchorBlock = anchorElement!!.parentOfTypeBlock()
            val anchorMatches = anchorBlock?.matchesNameAt(name, anchorElement.textRange.startOffset)
            val anchorRange = anchorElement.textRange.encodeRange()
            if (OffsetOrderResolver.isEndAfter(contextStart, hasName, contextEnd, anchorRange, elementBlockMatches, anchorMatches == true).not()) {
                return true
            }
        }

        // Variable info is looked up on the name identifier when the element has one. Elements
        // without info are skipped.
        val variableInfo = (if (element is PsiNameIdentifierOwner) {
            element.nameIdentifier?.findVariableInfo(project)
        } else {
            element.findVariableInfo(project)
        }) ?: return true

        // For a type declaration, when isAtOrBefore holds for the context start and the end of its
        // statement, returning false ends the whole walk without adding the element.
        if (variableInfo.flags?.isTypeDeclaration() == true) {
            val statement = ShellPsiUtils.findParentStatement(element, true)
            if (OffsetOrderResolver.isAtOrBefore(context.startOffset, statement.endOffset)) {
                return false
            }
        }
        return addResult(
            state = state,
            info = SymbolInfo(name = name, doubleOffset = elementStart, startOffset = elementStart, endOffset = blockEnd).merge(variableInfo),
            element = element,
            offset = anchorElement.endOffset
        )
    }

    protected open fun addResult(state: ResolveState, info: SymbolInfo, element: PsiNamedElement, offset: Long): Boolean {
        collector.addEntry(ResolveContext2(element.containingFile, info), offset)
        // Returning the negated flag lets a caller stop the walk after the first accepted element
        // by setting that flag.
        return !state.get(ShellDataKeys.getFalseFlagB())!!
    }
}
