/*
 * Pattern condition that accepts a WordElement only when it equals the element returned by
 * getParentElement on its own parent; that parent must be a ShellFileContext, or the cast throws.
 */
package pro.drabeno.shell

import com.intellij.patterns.PatternCondition
import com.intellij.util.ProcessingContext
import pro.drabeno.ShellFileContext
import pro.drabeno.WordElement

class ParentMatchCondition internal constructor() : PatternCondition<WordElement>(NAME) {
    override fun accepts(element: WordElement, context: ProcessingContext?): Boolean =
        element == (element.parent as ShellFileContext).let { it.getParentElement() }

    private companion object {
        // Condition name, stored XOR-obfuscated
        private val NAME: String = run {
            val chars = "".toCharArray()
            for (i in chars.indices) {
                val key = when (i % 7) {
                    0 -> 39
                    1 -> 47
                    2 -> 91
                    3 -> 83
                    4 -> 67
                    5 -> 4
                    else -> 66
                }
                chars[i] = (chars[i].code xor (107 xor key)).toChar()
            }
            String(chars).intern()
        }
    }
}
