package pro.drabeno

import com.intellij.psi.PsiElement

/** An element whose settings come from directive comments: its own and, when asked, those of the elements around it. */
interface BashCommentLike : BashElement {
    fun findCommentBlock(scopes: Set<out ResolveKind>): BashComment?

    fun collectSettings(settings: SettingsStore, scopes: Set<out ResolveKind>, recursive: Boolean): SettingsStore

    fun collectValues(request: CompletionRequest, recursive: Boolean): List<String>

    /** The values of one setting. */
    fun getLines(request: CompletionRequest, ignoreMaterializedCheck: Boolean): List<String> = collectValues(request, ignoreMaterializedCheck)

    companion object {
        /**
         * The settings of the owner's directives, added to the given store or to a new one, for the given kinds or all.
         * The last two parameters belong to the call form the callers use.
         */
        @JvmStatic
        fun resolve(owner: BashCommentLike, settings: SettingsStore?, scopes: Set<out ResolveKind>?, recursive: Boolean, defaults: Int, marker: Any?): SettingsStore =
            owner.collectSettings(settings ?: PairMaps.newMap(), scopes ?: ResolveKind.entries.toSet(), recursive)
    }
}
