/*
 * Decides when the root word of a shell block is a variable reference and builds the resolve data
 * for it. canResolve filters blocks. hasTarget and createReference both classify the target
 * through findVariableKind, which uses isCommandArgument to tell local-scope variables from
 * ordinary ones.
 */
package pro.drabeno.shell

import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiWhiteSpace
import pro.drabeno.BashPsiUtil
import pro.drabeno.CommandElement
import pro.drabeno.ElementTextUtil
import pro.drabeno.PsiTreeLookup
import pro.drabeno.ShellBlockElement
import pro.drabeno.SymbolsOwner

class VariableReferenceContributor : ShellExtension {

    override fun canResolve(el: CommandElement?, cmd: PsiElement): Boolean {
        if (cmd !is ShellBlockElement) return false
        // Only blocks whose root is a simple word qualify; a non-null command must also pass
        // SafeElements.
        if (!cmd.getRoot().isSimpleWord()) return false

        if (el != null && !SafeElements.isSafe(el)) return false
        return true
    }

    override fun hasTarget(el: CommandElement?, cmd: PsiElement, t: PsiElement): Boolean {
        return findVariableKind(el, cmd, t) != null
    }

    override fun isCommandArgument(el: CommandElement?, cmd: PsiElement): Boolean {
        // Expects a ShellBlockElement and looks two levels up for a SymbolsOwner. A block with no
        // grandparent, or with any other kind of grandparent, is never treated as local.
        val parent = (cmd as ShellBlockElement).parent?.parent
        val owner = (parent ?: return false) as? SymbolsOwner ?: return false
        return ShellExtension.Companion.isLocalScope(owner)
    }

    override fun createReference(project: Project, el: CommandElement?, cmd: PsiElement, t: PsiElement): ResolveState2? {
        cmd as ShellBlockElement
        val varKind = findVariableKind(el, cmd, t) ?: return null
        val name = ElementTextUtil.textOf(t) ?: return null
        // -1 when the target is not inside an enclosing scope
        val constantValue = PsiTreeLookup.findParentScope(t)?.getScopeId() ?: -1L
        // A target inside an enclosing scope is always tagged Subshell, whatever kind
        // findVariableKind returned. A scope id that is itself -1 cannot be told apart from no
        // scope. The illegal range runs from the start of the block to the end of the statement
        // that encloses t.
        return ResolveState2(name,
                textOffset = BashPsiUtil.offsetOf(t),
                illegalStartOffset = BashPsiUtil.offsetOf(cmd),
                illegalEndOffset = BashPsiUtil.endOffsetOf(PsiTreeLookup.findParentStatement(t)),
                referenceInfo = if (constantValue == -1L) varKind else ShellReferenceInfo.Subshell,
                indexKind = SafeElements.getIndexKind(cmd),
                foldValue = constantValue,
                bindKeys = true)
    }

    private fun findVariableKind(el: CommandElement?, cmd: PsiElement, t: PsiElement): ShellReferenceInfo? {
        cmd as ShellBlockElement
        // Only the root word of the block qualifies, and not when whitespace directly follows it.
        if (t != cmd.getRoot() || t.nextSibling is PsiWhiteSpace) return null
        // Words starting with a dash, such as -x, get no kind.
        return if (BashPsiUtil.textStartsWith(t, "-")) null
        else if (isCommandArgument(el, cmd)) ShellReferenceInfo.LocalVariable
        else ShellReferenceInfo.Default
    }

}
