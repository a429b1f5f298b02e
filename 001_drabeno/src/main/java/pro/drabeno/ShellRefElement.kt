/*
 * Wraps a resolved shell name as a node in the inspection reference graph, taking its name from
 * the resolve state. initialize() fills the owner and the boolean flags from that state and the
 * reserved-name list, then registers the node. buildReferences() links this element's outgoing
 * references and decides which links are roots. The two transitive checks walk outReferences
 * depth-first, so they depend on buildReferences having run first.
 */
package pro.drabeno

import com.intellij.codeInspection.reference.RefElement
import com.intellij.codeInspection.reference.RefManager
import com.intellij.psi.PsiElement
import pro.drabeno.shell.ResolveState2

class ShellRefElement(
    private val resolveState: ResolveState2,
    private val reservedNames: Collection<String>,
    psiElement: PsiElement,
    manager: RefManager,
) : SuppressibleRefElement(nameFor(psiElement, resolveState), psiElement, manager) {
    companion object {
        /**
         * psiElement is ignored, so the node name always equals resolveState.name, the same value
         * getExternalName returns.
         */
        fun nameFor(psiElement: PsiElement, resolveState: ResolveState2): String = resolveState.name

        /**
         * A source is a root when it is a named shell element itself or is exactly its parent's
         * name identifier; otherwise it is a root only if the target's reference node is an
         * explicit ShellRefElement, or if resolving the source yields a qualified or special
         * state.
         */
        private fun ShellRefElement.isRootReference(source: PsiElement, target: PsiElement) = when {
            source is NamedShellElement2 -> true

            source.parent.let { maybeNamed -> maybeNamed is NamedShellElement2 && maybeNamed.nameIdentifier == source } -> true

            else -> {
                val reference = refManager.getReference(target, true)
                val resolved = resolve(source, target.project)

                reference is ShellRefElement && reference.isExplicit || resolved != null && (resolved.qualified || resolved.specialState)
            }
        }
    }

    override fun initialize() {
        setOwner(findOwner(this.psiElement, refManager))

        // A null variableKind gives false because of the comparison with true.
        isVariable = resolveState.variableKind?.isVariable() == true

        isExplicit = resolveState.explicit == true

        val parent = psiElement?.parent
        isDeclarationName = (parent as? NamedShellElement2)?.nameIdentifier == psiElement

        isValidIdentifier = ShellNameRules.isValidName(resolveState.name)

        // For example, "_tmp" is marked private and "tmp" is not.
        isPrivate = resolveState.name.startsWith('_')

        isReserved = resolveState.name in reservedNames

        registerElement(this, psiElement)
    }

    override fun getExternalName() = resolveState.name

    /**
     * These flags live in the inherited flag storage through checkFlag and setFlag, so they only
     * hold meaningful values after initialize() has set them.
     */
    var isReserved: Boolean
        get() = checkFlag(1048576L)
        set(value) = setFlag(!value.not(), 1048576L)

    var isValidIdentifier: Boolean
        get() = checkFlag(524288L)
        set(value) = setFlag(!value.not(), 524288L)

    var isVariable: Boolean
        get() = checkFlag(65536L)
        set(value) = setFlag(!value.not(), 65536L)

    var isExplicit: Boolean
        get() = checkFlag(131072L)
        set(value) = setFlag(!value.not(), 131072L)

    val isSpecial get() = resolveState.specialState

    var isDeclarationName: Boolean
        get() = checkFlag(262144L)
        set(value) = setFlag(!value.not(), 262144L)

    var isPrivate: Boolean
        get() = checkFlag(2097152L)
        set(value) = setFlag(!value.not(), 2097152L)

    /**
     * Each call starts with a fresh visited set and recomputes the result, holding this element's
     * monitor while it does.
     */
    val isUsedTransitively: Boolean
        @Synchronized get() = searchUsedTransitively(mutableSetOf())

    val isExportedTransitively: Boolean
        @Synchronized get() = searchExportedTransitively(mutableSetOf())

    override fun buildReferences() {
        linkReferences(this, psiElement?.referenceOf()) { source, target -> isRootReference(source, target) }
    }

    /**
     * Returns true at the first explicit node that can be reached. For a cycle A→B→A where neither
     * is explicit, A adds B, B adds A, and A then finds B already visited, so the result is false
     * instead of endless recursion.
     */
    private fun searchUsedTransitively(visited: MutableSet<RefElement>): Boolean {
        if (isExplicit) return true

        return outReferences.any { ref ->
            when {
                ref in visited -> false
                else -> {
                    visited.add(ref)

                    when {
                        ref is ShellRefElement -> ref.searchUsedTransitively(visited)
                        else -> false
                    }
                }
            }
        }
    }

    /**
     * This has the same walk as searchUsedTransitively, but it stops successfully at any node
     * flagged as a variable.
     */
    private fun searchExportedTransitively(visited: MutableSet<RefElement>): Boolean {
        if (isVariable) return true

        return outReferences.any { ref ->
            when {
                ref in visited -> false
                else -> {
                    visited.add(ref)

                    when {
                        ref is ShellRefElement -> ref.searchExportedTransitively(visited)
                        else -> false
                    }
                }
            }
        }
    }
}
