package pro.drabeno

import it.unimi.dsi.fastutil.longs.Long2ObjectLinkedOpenHashMap
import it.unimi.dsi.fastutil.longs.Long2ObjectMap

/**
 * A ShellCheck code's entry in the code table: whether its findings show as an unused symbol. The table's rows are not
 * in the sources: it is empty, so no code has an entry.
 */
class KeywordEntry(val isUnused: Boolean) {
    companion object INDEX {
        @JvmStatic
        val table: Lazy<Long2ObjectMap<KeywordEntry>> = lazy { Long2ObjectLinkedOpenHashMap<KeywordEntry>() }

        fun find(code: Long): KeywordEntry? = table.value.get(code)
    }
}
