/*
 * Matches a PSI element only when it is the name identifier of its parent NamedShellElement2. The
 * condition's name is built once, when the companion initializes, by XOR-decoding the characters
 * of a literal position by position.
 */
package pro.drabeno.shell

import com.intellij.patterns.PatternCondition
import com.intellij.psi.PsiElement
import com.intellij.util.ProcessingContext
import pro.drabeno.NamedShellElement2

class NameIdentifierCondition internal constructor() : PatternCondition<PsiElement>(conditionName) {

    override fun accepts(element: PsiElement, context: ProcessingContext): Boolean {
        val namedElem = element.parent as? NamedShellElement2
        // A parent of any other type, or a different child of a named element, fails the match.
        return namedElem != null && namedElem.nameIdentifier == element
    }

    companion object {
        private val conditionName: String = run {
            val key: CharArray = "".toCharArray()
            var index = 0
            // a string of at most one char is decoded before the bound check
            if (key.size <= 1) {
                key[index] = decodeChar(key[index], index)
                index++
            }
            while (index < key.size) {
                key[index] = decodeChar(key[index], index)
                index++
            }
            String(key).intern()
        }

        private fun decodeChar(c: Char, index: Int): Char {
            // The key cycles every seven positions, so index 9 uses the same key as index 2.
            val k = when (index % 7) {
                0 -> 93
                1 -> 118
                2 -> 67
                3 -> 64
                4 -> 45
                5 -> 52
                else -> 76
            }
            return (c.code xor (64 xor k)).toChar()
        }
    }
}
