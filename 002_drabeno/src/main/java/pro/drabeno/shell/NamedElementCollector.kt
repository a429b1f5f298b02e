/*
 * Gathers BashNamedElement candidates sharing a given element's name during a scope walk, keeping
 * those it can see. The constructor snapshots the element's name, end offset, parent node and
 * file. execute filters each candidate against them and hands survivors to collectAndCheck, which
 * fills collected and may stop the walk.
 */
package pro.drabeno.shell

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.ResolveState
import com.intellij.psi.scope.PsiScopeProcessor
import pro.drabeno.BashNamedElement
import pro.drabeno.ElementRange
import pro.drabeno.getParentNode

open class NamedElementCollector(element: PsiElement) : PsiScopeProcessor {

    private val targetName: String? = ShellDeclarations.nameOf(element)
    /**
     * Only candidates starting before this offset count. For example, an end of 40 accepts a start
     * of 12 but not 40.
     */
    private val endOffset: Int = element.textRange.endOffset
    private val targetContext: ElementRange? = element.getParentNode()
    private val targetFile: PsiFile? = element.containingFile

    val collected: MutableList<PsiElement> = mutableListOf()

    // Collects elements with the target name that are visible from the target's context and declared before it
    override fun execute(element: PsiElement, state: ResolveState): Boolean {
        if (targetName == null || !matchesName(element)) return true

        val elementFile = element.containingFile
        val elementContext = element.getParentNode()

        // The state must carry this flag, since a missing value makes the cast throw.
        val includeAllElements = state.get(ShellDataKeys.getFalseFlagA()) as Boolean

        return if (elementFile == targetFile) {
            if (!includeAllElements && elementContext != targetContext) return true
            // With the flag, a candidate in another parent node is taken without the offset check,
            // provided the target has a parent node.
            if (includeAllElements && elementContext != targetContext && targetContext != null) return collectAndCheck(element, state)

            if (endOffset > element.textRange.startOffset) {
                return collectAndCheck(element, state)
            }
            true
        } else {
            // From another file and without the flag, only candidates with no parent node qualify.
            if (!includeAllElements && elementContext != null) return true

            val sourceElement = state.get(ShellDataKeys.getElementKey()) as PsiElement?
            if (sourceElement != null) {
                val sourceElementContext = sourceElement.getParentNode()

                if (includeAllElements && targetContext != sourceElementContext && targetContext != null) return collectAndCheck(element, state)

                // The source element's start offset is used here instead of the candidate's.
                if (endOffset > sourceElement.textRange.startOffset) {
                    return collectAndCheck(element, state)
                }
                true
            } else {
                collectAndCheck(element, state)
            }
        }
    }

    // Returns false to stop processing when the state asks for the first match only
    private fun collectAndCheck(element: PsiElement, state: ResolveState): Boolean {
        collect(element)
        // When the flag is true this returns false, which ends the walk after this match.
        return !(state.get(ShellDataKeys.getFalseFlagB()) as Boolean)
    }

    protected open fun collect(element: PsiElement) {
        collected.add(element)
    }

    protected open fun matchesName(element: PsiElement): Boolean {
        if (element !is BashNamedElement) return false
        return element.name == targetName
    }

}
