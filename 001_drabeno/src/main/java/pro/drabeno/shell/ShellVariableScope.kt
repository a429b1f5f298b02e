package pro.drabeno.shell

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.ResolveResult

/** A definition the include resolver accepted: its variable ([getState]) in the file that declares it. */
class ShellVariableScope(val file: PsiFile, private val state: ResolveState2) {
    fun getState(): ResolveState2 = state

    /** With the kind a definition takes where the index gave it none. */
    fun withKind(kind: ReferenceTarget): ShellVariableScope =
        if (state.target != null) this else ShellVariableScope(file, state.copy(target = kind))

    /** Bound by the definitions found before it (the later ones in the file): its state's `boundOffset` is theirs. */
    fun excluding(bound: ShellVariableScope?): ShellVariableScope =
        ShellVariableScope(file, state.copy().also { it.boundOffset = bound?.state?.textOffset ?: -1L })

    /** The element that declares the variable. */
    val element: PsiElement? get() = ResolveState2.resolveElement(file, PackedRanges.getStart(state.textOffset))
}

object ScopeUtil {
    /** The scope that bounds the definitions before both: the later one, bound by the earlier ones. */
    @JvmStatic
    fun merge(bound: ShellVariableScope?, scope: ShellVariableScope): ShellVariableScope = scope.excluding(bound)
}

/**
 * The result of a variable's resolve: the definition it leads to ([declarations], the first of the variable's) and
 * the closest ones to the use ([references]).
 */
class EntryGroup(val declarations: List<ShellVariableScope>, val references: List<ShellVariableScope>) : ResolveResult {
    override fun getElement(): PsiElement? = declarations.singleOrNull()?.element

    override fun isValidResult(): Boolean = true
}
