/*
 * Adds gutter icons to shell words that name an enclosing named stub element and whose resolved
 * reference points back to that element. Markers come only from the slow pass, which filters each
 * element through a chain of type, name and reference checks, and stops at the first check that
 * fails.
 */
package pro.drabeno

import com.intellij.codeInsight.daemon.LineMarkerInfo
import com.intellij.codeInsight.daemon.LineMarkerProvider
import com.intellij.openapi.editor.markup.GutterIconRenderer
import com.intellij.psi.PsiElement

class ToolLineMarkerProvider : LineMarkerProvider {

    /**
     * Returns no fast marker, so every icon comes from collectSlowLineMarkers.
     */
    override fun getLineMarkerInfo(element: PsiElement): LineMarkerInfo<*>? = null

    override fun collectSlowLineMarkers(
        elements: MutableList<out PsiElement>,
        result: MutableCollection<in LineMarkerInfo<*>>,
    ) {
        collectLineMarkers(elements, result)
    }

    fun collectLineMarkers(elements: List<PsiElement>, result: MutableCollection<in LineMarkerInfo<PsiElement>>) {
        // Elements that fail any check map to null and are dropped before adding.
        elements.mapNotNull(::createLineMarker).let { result.addAll(it) }
    }

    private fun createLineMarker(leaf: PsiElement): LineMarkerInfo<PsiElement>? {
        // Only WORD tokens can carry a marker.
        if (!PsiTreeHelper2.isOfType(leaf, ShellTokenTypes.WORD)) return null

        val function: ShellNamedStubElement? = findLeafParent(leaf)
        // The leaf's text must equal the name of the stub element found from it, otherwise no
        // marker.
        if (function == null || function.name != leaf.getLeafText()) return null

        if (!ReferenceUtil.isValid(leaf)) return null

        // The leaf's own reference is tried first, then its parent's; if neither resolves, no
        // marker is made.
        val reference = ReferenceUtil.resolveReference(leaf)
            ?: ReferenceUtil.resolveReference(leaf.parent)
            ?: return null
        // The icon is added only when the resolved reference targets that same stub element.
        if (reference.isReferenceTo(function)) {
            // With a null navigation handler, the icon navigates nowhere; it sits right-aligned
            // with the shared tooltip.
            return LineMarkerInfo(
                /* element = */
                leaf,
                /* range = */
                leaf.getTextRange(),
                /* icon = */
                LookupIcons.ICON,
                /* tooltipProvider = */
                TooltipHolder.tooltip,
                /* navHandler = */
                null,
                /* alignment = */
                GutterIconRenderer.Alignment.RIGHT,
                /* accessibleNameProvider = */
                { messageKey },
            )
        }
        return null
    }

    companion object {
        private val messageKey = decode("")

        /** XOR-decodes an embedded string constant. */
        private fun decode(encoded: String): String {
            val chars = encoded.toCharArray()
            for (index in chars.indices) {
                val key = when (index % 7) {
                    0 -> 73
                    1 -> 76
                    2 -> 97
                    3 -> 2
                    4 -> 47
                    5 -> 58
                    else -> 50
                }
                // Same scheme as the other decoder, but XORed with 32 and its own seven keys,
                // chosen by index modulo 7.
                chars[index] = (chars[index].code xor (32 xor key)).toChar()
            }
            return String(chars).intern()
        }
    }
}
