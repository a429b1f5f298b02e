/*
 * Predicate that drops file entries whose symbol offset ScopeUtil.sameOffset treats as equal to
 * the original symbol's offset.
 */
package pro.drabeno.shell

private class ChangedOffsetFilter(private val original: SymbolInfo) : (FileEntry) -> Boolean {
    override fun invoke(entry: FileEntry): Boolean {
        val l = entry.location.symbol().offset
        // Entries without an offset always pass
        return l == -1L || !ScopeUtil.sameOffset(entry.location.symbol().offset, original.offset)
    }
}
