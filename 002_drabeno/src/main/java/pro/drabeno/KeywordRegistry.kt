/*
 * Looks up keyword entries by a packed long key in the shared table that KeywordEntry holds.
 */
package pro.drabeno

import it.unimi.dsi.fastutil.longs.Long2ObjectMap

class KeywordRegistry private constructor() {
    fun findEntry(packedKey: Long): KeywordEntry? = registry()[packedKey]

    private fun registry(): Long2ObjectMap<KeywordEntry> {
        return KeywordEntry.table.value as Long2ObjectMap<KeywordEntry>
    }
}
