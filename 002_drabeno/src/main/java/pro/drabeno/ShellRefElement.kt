/*
 * Node of an inspection reference graph for a named shell element. initialize fills its state
 * flags from the resolved shell information and the caller-given listed names, and buildReferences
 * gathers outgoing references through ReferenceOwnerFilter. Each flag occupies its own bit in the
 * base class's field, read and written through checkFlag and setFlag. Two synchronized depth-first
 * walks over outReferences, each with a fresh visited set, report whether any reachable node is an
 * entry point or is skipped.
 */
package pro.drabeno

import com.intellij.codeInspection.reference.RefElement
import com.intellij.codeInspection.reference.RefElementImpl
import com.intellij.codeInspection.reference.RefManager
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReference
import pro.drabeno.shell.ResolveState2

/**
 * The base class receives a ref owner derived from the element and the shell information before
 * initialize runs.
 */
class ShellRefElement(
    private val shellElement: ResolveState2,
    private val listedNames: Collection<String>,
    element: PsiElement,
    manager: RefManager,
) : SuppressibleRefElement(
    element.refOwnerFor(shellElement),
    element,
    manager,
) {
    /**
     * Every flag is assigned here, so a repeated call overwrites earlier values; the owner entity
     * is looked up first.
     */
    override fun initialize() {
        owner = RefElementUtil.findRefEntity(psiElement, refManager)
        // A null target counts as not defined, which leaves isSkipped false.
        val declared: Boolean = shellElement.target?.isDefined() ?: false
        isSkipped = declared
        isEntryPoint = shellElement.entryPoint ?: false
        // For a non-null element, resolved means a variable use or the name identifier of its
        // parent parameter expansion.
        isResolved = psiElement?.isVariableUse() == true || ((psiElement?.parent as? ShellParameterExpansion)?.nameIdentifier == psiElement)
        isVisibleOutside = ShellKeywords.INSTANCE.isKnownShellCommand(shellElement.name)
        // A leading underscore, as in _helper, marks the name private.
        isPrivateByName = shellElement.name.startsWith('_')
        isListed = listedNames.contains(shellElement.name)

        RefElementUtil.addSuppressions(this, psiElement)
    }

    override fun getExternalName(): String = shellElement.name

    /**
     * The flags use bits 16 through 21: 65536 is 2^16 for isSkipped, up to 2097152, which is 2^21
     * for isPrivateByName.
     */
    var isListed: Boolean
        get() = checkFlag(1048576L)
        set(value) = setFlag(value, 1048576L)

    var isVisibleOutside: Boolean
        get() = checkFlag(524288L)
        set(value) = setFlag(value, 524288L)

    /**
     * Returns <tt>true</tt> if this [ShellRefElement] is considered as used due to being defined
     */
    var isSkipped: Boolean
        get() = checkFlag(65536L)
        set(value) = setFlag(value, 65536L)

    var isEntryPoint: Boolean
        get() = checkFlag(131072L)
        set(value) = setFlag(value, 131072L)

    /**
     * Unlike the flags, this is read from the shell information on each call rather than stored at
     * initialize.
     */
    fun isDeclaredInShell(): Boolean = shellElement.isGlobal()

    var isResolved: Boolean
        get() = checkFlag(262144L)
        set(value) = setFlag(value, 262144L)

    var isPrivateByName: Boolean
        get() = checkFlag(2097152L)
        set(value) = setFlag(value, 2097152L)

    /**
     * Checks whether this [ShellRefElement] or an element it references, directly or transitively,
     * is an entry point.
     *
     * @return <tt>true</tt> if an entry point is reachable from this [ShellRefElement]
     */
    @Synchronized
    fun reachesEntryPoint(): Boolean {
        // The lock held is only this node's; the recursion enters other nodes through private
        // methods without taking their locks.
        return searchEntryPoint(mutableSetOf())
    }

    @Synchronized
    fun reachesSkippedElement(): Boolean {
        return searchSkippedElement(mutableSetOf())
    }

    private fun searchEntryPoint(visited: MutableSet<RefElement>): Boolean {
        // A node's own flag is tested before its neighbors, so an entry point returns true without
        // touching outReferences.
        if (isEntryPoint) return true

        for (refElement: RefElement in outReferences) {
            // Neighbors are marked before recursing. In a cycle A to B to A, A is searched a
            // second time because the start node is not in the set, but B is then skipped.
            if (visited.contains(refElement)) continue
            visited.add(refElement)
            // Ref elements of other kinds are marked visited but never searched.
            if (refElement is ShellRefElement && refElement.searchEntryPoint(visited)) return true
        }

        return false
    }

    private fun searchSkippedElement(visited: MutableSet<RefElement>): Boolean {
        // Same walk as searchEntryPoint, testing isSkipped instead.
        if (isSkipped) return true

        for (refElement: RefElement in outReferences) {
            if (visited.contains(refElement)) continue
            visited.add(refElement)
            if (refElement is ShellRefElement && refElement.searchSkippedElement(visited)) return true
        }

        return false
    }

    override fun buildReferences() {
        val reference: PsiReference? = psiElement?.shellReference()
        // Only resolved references that pass ReferenceOwnerFilter against this owner are added.
        RefElementUtil.addResolvedReferences(this, reference, ReferenceOwnerFilter(this))
    }
}
