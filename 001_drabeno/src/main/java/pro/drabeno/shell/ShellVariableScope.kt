package pro.drabeno.shell

import com.intellij.psi.PsiFile

/** A definition the include resolver accepted: its variable ([getState]) in the file that declares it. */
class ShellVariableScope(val file: PsiFile, private val state: ResolveState2) {
    fun getState(): ResolveState2 = state

    /** With the kind a definition takes where the index gave it none. */
    fun withKind(kind: ReferenceTarget): ShellVariableScope =
        if (state.target != null) this else ShellVariableScope(file, state.copy(target = kind))

    /** Bound by the definitions found before it (the later ones in the file): its state's `boundOffset` is theirs. */
    fun excluding(bound: ShellVariableScope?): ShellVariableScope =
        ShellVariableScope(file, state.copy().also { it.boundOffset = bound?.state?.textOffset ?: -1L })

    /** Where the variable's definition stands: its file and the offset of its name. */
    val location: TargetLocation get() = TargetLocation(file, PackedRanges.getStart(state.textOffset))
}

object ScopeUtil {
    /** The scope that bounds the definitions before both: the later one, bound by the earlier ones. */
    @JvmStatic
    fun merge(bound: ShellVariableScope?, scope: ShellVariableScope): ShellVariableScope = scope.excluding(bound)
}

/**
 * The result of a variable's resolve, 002's BashResolveResult under the name 001's EntryTree gives it: the definition
 * it leads to (the first of the variable's) and the closest ones to the use.
 */
class EntryGroup(declarations: List<ShellVariableScope>, references: List<ShellVariableScope>) :
    BashResolveResult(declarations.map { it.location }, references.map { it.location })
