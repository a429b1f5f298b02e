/*
 * Adds per-element suppression ids on top of RefElementImpl. addSuppression builds up ids in an
 * immutable set that replaces the volatile field, and isSuppressed checks the requested keys
 * against that set.
 */
package pro.drabeno

import com.intellij.codeInspection.reference.RefElementImpl
import com.intellij.codeInspection.reference.RefManager
import com.intellij.psi.PsiElement

abstract class SuppressibleRefElement(
    name: String,
    psiElement: PsiElement,
    manager: RefManager,
) : RefElementImpl(name, psiElement, manager) {

    @Volatile
    private var suppressions: Set<String>? = null

    /**
     * Gives false when there are no suppressions or no keys. Otherwise a suppression matches if it
     * is the all-suppress token, an exact key, or a comma list holding a key: with suppression "A,
     * B" and key "B", the trimmed parts "A" and "B" match.
     */
    override fun isSuppressed(vararg keys: String): Boolean {
        return suppressions.orEmpty().let { visibleSuppressions ->
            if (visibleSuppressions.isEmpty()) return@let false

            if (keys.isEmpty()) return@let false

            val requestedSuppressions = keys.toSet()

            visibleSuppressions.any { suppression ->
                suppression == allSuppressToken || suppression in requestedSuppressions || matchesAny(suppression, requestedSuppressions)
            }
        }
    }

    override fun addSuppression(key: String) {
        val visibleSuppressions = suppressions.orEmpty()

        // Adding an id that is already present leaves the field unchanged.
        if (key !in visibleSuppressions) suppressions = visibleSuppressions + key
    }

    companion object {
        private val allSuppressToken = "".decodeToken()

        /** Whether a suppression that names several ids (`A,B`) names one of the keys. */
        private fun matchesAny(suppression: String, keys: Set<String>): Boolean =
            suppression.split(',').any { it.trim() in keys }

        private fun String.decodeToken() = this.mapIndexed { index, ch ->
            val offset = when (index % 7) {
                0 -> 112
                1 -> 90
                2 -> 110
                3 -> 19
                4 -> 17
                5 -> 69
                else -> 24
            }

            (ch.code xor (3 xor offset)).toChar()
        }.joinToString(separator = "") { it.toString() }.intern()
    }
}
