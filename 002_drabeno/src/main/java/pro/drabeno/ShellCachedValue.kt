/*
 * Caches the BashFile's single Shell line, or null when it has none or several, with the file
 * itself as the cache dependency.
 */
package pro.drabeno

import com.intellij.psi.util.CachedValueProvider

internal data class ShellCachedValue(private val source: BashFile) : CachedValueProvider<String?> {

    override fun compute(): CachedValueProvider.Result<String?> =
        CachedValueProvider.Result.create(
            source.getLines(CompletionRequest.Shell, ignoreMaterializedCheck = false).singleOrNull(),
            source
        )

}
