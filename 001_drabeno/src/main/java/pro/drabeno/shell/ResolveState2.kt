package pro.drabeno.shell

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiNamedElement
import com.intellij.psi.util.PsiTreeUtil

/**
 * A variable reference found while resolving: its name, where it stands (packed ranges, -1 when unknown), the
 * span in which it may not be seen, how it is indexed, the scope id it belongs to and what it leads to.
 */
data class ResolveState2(
    val name: String,
    val textOffset: Long = -1L,
    val illegalStartOffset: Long = -1L,
    val illegalEndOffset: Long = -1L,
    val indexKind: IndexKind? = null,
    val foldValue: Long = -1L,
    val bindKeys: Boolean = false,
    val target: ReferenceTarget? = null,
    /**
     * The packed range where the variable was found defined (a scope's definition for the annotator, a use's own place),
     * -1 for none: VariableReferenceContributor's definitions of the index set none, so EntryTree's filter of "the last
     * entry that has a range" passes them.
     */
    val packedRange: Long = -1L,
) {
    /** The kind of the variable, as EntryTree reads it: its [target]. */
    @JvmField
    val kind: ReferenceTarget? = target

    /** The packed range of the definition found before this one in a resolve (a later one in the file), else -1. */
    @JvmField
    var boundOffset: Long = -1L

    /** A definition local to a function: the resolver's "exact" scope check (PositionRangeChecks' local flag). */
    fun isExact(): Boolean = target == ReferenceTarget.LocalVariable

    /**
     * A definition that ends the resolve of its name without being a target, and hides the name from completion: an
     * unset one. The definitions index holds assignments only, so none of its definitions is one.
     */
    fun isDefined(): Boolean = target == ReferenceTarget.UnsetVariable

    /** A definition seen throughout its file, not local to a function: EntryTree keeps the others with it. */
    fun coversAll(): Boolean = foldValue == -1L

    /** The packed scope of a local definition (-1 for a global), as the poly-variant reference reads it. */
    val entryScope: PackedPosition get() = PackedPosition(foldValue)

    /** The same scope, as the place it is checked against. */
    val dispos: PackedPosition get() = PackedPosition(foldValue)

    /** Whether the variable is read outside the script, by the programs it starts (`export`). */
    var entryPoint: Boolean? = null

    fun isGlobal(): Boolean = target?.isGlobal() == true

    fun isExported(): Boolean = entryPoint == true

    companion object {
        /**
         * The named element whose name starts at the offset of the file (the offset's own element too, unless strict),
         * else the leaf there: a name that a declaration command gives without a value (`local NAME`).
         */
        @JvmStatic
        fun resolveElement(file: PsiFile, offset: Int, strict: Boolean = false): PsiElement? =
            file.findElementAt(offset)?.let { leaf ->
                PsiTreeUtil.getParentOfType(leaf, PsiNamedElement::class.java, strict)?.takeIf { it.textOffset == offset } ?: leaf
            }
    }
}
