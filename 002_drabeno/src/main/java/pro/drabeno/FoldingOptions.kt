/*
 * Seven collapse flags, all off by default, that assignFrom copies in place from another instance.
 */
package pro.drabeno

/** Which folding regions start collapsed: the state of [BashFoldingSettings]. */
data class FoldingOptions(
    var foldFunctionBodies: Boolean = false,
    var foldFunctionBlocks: Boolean = false,
    var foldFunctionComments: Boolean = false,
    var foldMultiLineComments: Boolean = false,
    var foldCommandGroups: Boolean = false,
    var foldHeredocs: Boolean = false,
    var foldSubshells: Boolean = false,
) {
    /**
     * Unlike the data class copy(), this changes the current instance, so holders of it see the
     * new values. A new flag needs its own line here.
     */
    fun assignFrom(other: FoldingOptions) {
        foldFunctionBodies = other.foldFunctionBodies
        foldFunctionBlocks = other.foldFunctionBlocks
        foldFunctionComments = other.foldFunctionComments
        foldMultiLineComments = other.foldMultiLineComments
        foldCommandGroups = other.foldCommandGroups
        foldHeredocs = other.foldHeredocs
        foldSubshells = other.foldSubshells
    }
}
