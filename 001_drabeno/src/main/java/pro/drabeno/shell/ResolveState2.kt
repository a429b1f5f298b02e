package pro.drabeno.shell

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
) {
    /** The packed range of the reference itself. */
    val packedRange: Long get() = textOffset
}
